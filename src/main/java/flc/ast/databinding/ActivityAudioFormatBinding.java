/*
 * Holds typed references to the audio-format screen's views, each set once by the protected
 * constructor of this abstract class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

/**
 * Binding of activity_audio_format: back, play, the format list, the convert button that asks for
 * the name and the file name.
 */
public abstract class ActivityAudioFormatBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final ImageView ivAudioPlay;
    public final RecyclerView rvFormat;
    public final StkTextView tvAudioName;
    public final TextView tvName;

    /**
     * ivAudioPlay comes before ivBack here, unlike the field order; a subclass must pass arguments
     * in this parameter order or the two image views swap.
     */
    protected ActivityAudioFormatBinding(DataBindingComponent bindingComponent, View root,
            ImageView ivAudioPlay, ImageView ivBack, RecyclerView rvFormat, StkTextView tvAudioName, TextView tvName) {
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.ivAudioPlay = ivAudioPlay;
        this.rvFormat = rvFormat;
        this.tvAudioName = tvAudioName;
        this.tvName = tvName;
    }
}
