/*
 * Holds typed references to the PDF result screen's back button, PDFView and rename button, set
 * once by the protected constructor of this abstract class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binding of activity_pdf_result: back, the PDF and the rename button.
 */
public abstract class ActivityPdfResultBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final PDFView pdfView;
    public final TextView tvRename;

    protected ActivityPdfResultBinding(DataBindingComponent bindingComponent, View root, ImageView ivBack,
            PDFView pdfView, TextView tvRename) {
        // 0 means ViewDataBinding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.pdfView = pdfView;
        this.tvRename = tvRename;
    }
}
