/*
 * Holds typed references to the file-compress screen's views, stored once by the protected
 * constructor; the class is abstract, so a subclass supplies the views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_file_compress: the compress entry, back, the decompress entry and the prompt.
 */
public abstract class ActivityFileCompressBinding extends ViewDataBinding {

    public final ImageView ivCompress;
    public final ImageView ivBack;
    public final ImageView ivDecompress;
    public final TextView tvTip;

    /**
     * The three ImageViews share a type, so a wrong argument order compiles but swaps the entries.
     */
    protected ActivityFileCompressBinding(DataBindingComponent bindingComponent, View root,
            ImageView ivCompress, ImageView ivBack, ImageView ivDecompress, TextView tvTip) {
        // Passing 0 means ViewDataBinding tracks no observable fields for this binding.
        super(bindingComponent, root, 0);
        this.ivCompress = ivCompress;
        this.ivBack = ivBack;
        this.ivDecompress = ivDecompress;
        this.tvTip = tvTip;
    }
}
