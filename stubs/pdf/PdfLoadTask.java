// Stand-in for android-pdf-viewer's package-private DecodingAsyncTask: the fields that TaskRunner's
// last role sets; it decodes nothing.
package pdf;

import android.os.AsyncTask;

public class PdfLoadTask extends AsyncTask<Void, Void, Throwable> {
    public Object source;
    public int pageOffset;
    public boolean cancelled;
    public PDFView pdfView;
    public Object core;

    @Override
    protected Throwable doInBackground(Void... voids) {
        return null;
    }
}
