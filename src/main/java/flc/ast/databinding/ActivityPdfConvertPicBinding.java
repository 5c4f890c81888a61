/*
 * Holds typed references to the PDF-to-picture screen's views: the ad container, the image for an
 * empty list, back, the PDF list and the convert button, all final and set once by the protected
 * constructor of this abstract class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Binding of activity_pdf_convert_pic: the ad slot, the empty-list image, back, the PDF list and the
 * convert button.
 */
public abstract class ActivityPdfConvertPicBinding extends ViewDataBinding {

    public final StkEvent1Container event1Container;
    public final ImageView noDataView;
    public final ImageView ivBack;
    public final RecyclerView rvPdfList;
    public final TextView tvConvert;

    /**
     * noDataView and ivBack are both ImageViews, so swapping them still compiles; keep this order.
     */
    protected ActivityPdfConvertPicBinding(DataBindingComponent bindingComponent, View root,
            StkEvent1Container event1Container, ImageView noDataView, ImageView ivBack, RecyclerView rvPdfList,
            TextView tvConvert) {
        super(bindingComponent, root, 0);
        this.event1Container = event1Container;
        this.noDataView = noDataView;
        this.ivBack = ivBack;
        this.rvPdfList = rvPdfList;
        this.tvConvert = tvConvert;
    }
}
