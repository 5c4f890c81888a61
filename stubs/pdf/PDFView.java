// Stand-in for android-pdf-viewer's PDFView load state (recycled flag, pdfium core, decoding task are
// private in the served AAR), which TaskRunner's last role, a copy of PDFView.Configurator.load,
// reads, and what the load gives it (the page count or the error); the screens show PDFs with the
// com.github.barteksc.pdfviewer.PDFView stand-in.
package pdf;

import android.content.Context;
import android.view.View;

public class PDFView extends View {
    public boolean recycled = true;
    public Object pdfiumCore;
    public PdfLoadTask decodingAsyncTask;
    public int pageCount;
    public Throwable loadError;

    public PDFView(Context context) {
        super(context);
    }
}
