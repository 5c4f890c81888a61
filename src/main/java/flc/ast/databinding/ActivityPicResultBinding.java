/*
 * Abstract view holder for the picture-result layout. A subclass hands the root and the three
 * views to the protected constructor, which keeps them in public final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_pic_result: the picture, back and the rename button.
 */
public abstract class ActivityPicResultBinding extends ViewDataBinding {

    public final ImageView ivImage;
    public final ImageView ivBack;
    public final TextView tvRename;

    protected ActivityPicResultBinding(DataBindingComponent bindingComponent, View root, ImageView ivImage,
            ImageView ivBack, TextView tvRename) {
        // The local field count is 0, so nothing in this binding is observed for changes.
        super(bindingComponent, root, 0);
        this.ivImage = ivImage;
        this.ivBack = ivBack;
        this.tvRename = tvRename;
    }
}
