/*
 * Holds typed references to the file-zip screen's views, including an empty-placeholder image and
 * the StkRecycleView list, all final and set once by the protected constructor of this abstract
 * class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binding of activity_file_zip: the empty placeholder, the add button, back, the list and the tip.
 */
public abstract class ActivityFileZipBinding extends ViewDataBinding {

    public final ImageView emptyView;
    public final ImageView ivAddFile;
    public final ImageView ivBack;
    public final StkRecycleView rvZipList;
    public final TextView tvTip;

    /**
     * The three leading ImageViews share a type, so passing them in the wrong order compiles but
     * swaps emptyView, ivAddFile and ivBack.
     */
    protected ActivityFileZipBinding(DataBindingComponent bindingComponent, View root, ImageView emptyView,
            ImageView ivAddFile, ImageView ivBack, StkRecycleView rvZipList, TextView tvTip) {
        super(bindingComponent, root, 0);
        this.emptyView = emptyView;
        this.ivAddFile = ivAddFile;
        this.ivBack = ivBack;
        this.rvZipList = rvZipList;
        this.tvTip = tvTip;
    }
}
