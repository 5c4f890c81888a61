package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_video_format, the audio and video format row: the same views as
 * item_rv_format_style.
 */
public class ItemVideoFormatBinding extends ItemRvFormatStyleBinding {

    public ItemVideoFormatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
