/*
 * Abstract view holder for the picture-to-PDF layout. A subclass passes the inflated root and its
 * four views to the protected constructor, which stores each one in a public final field for
 * callers to read.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_pic_convert_pdf: the empty-list image, back, the picture list and the convert
 * button.
 */
public abstract class ActivityPicConvertPdfBinding extends ViewDataBinding {

    public final ImageView noDataView;
    public final ImageView ivBack;
    public final RecyclerView rvPicList;
    public final TextView tvConvert;

    protected ActivityPicConvertPdfBinding(DataBindingComponent bindingComponent, View root, ImageView noDataView,
            ImageView ivBack, RecyclerView rvPicList, TextView tvConvert) {
        // The 0 is ViewDataBinding's local field count, so this binding observes no observable
        // variables.
        super(bindingComponent, root, 0);
        this.noDataView = noDataView;
        this.ivBack = ivBack;
        this.rvPicList = rvPicList;
        this.tvConvert = tvConvert;
    }
}
