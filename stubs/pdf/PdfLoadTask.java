// Stand-in for android-pdf-viewer's package-private DecodingAsyncTask: the fields that TaskRunner's
// last role sets. It reads the document that its source writes and opens it with pdfbox-android
// (pdfium, the core, has no native build for this host), then hands the page count or the error
// to the view, unless it was cancelled.
package pdf;

import android.os.AsyncTask;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import streams.StreamWritable;

public class PdfLoadTask extends AsyncTask<Void, Void, Throwable> {
    public Object source;
    public int pageOffset;
    public boolean cancelled;
    public PDFView pdfView;
    public Object core;
    private int pageCount;

    @Override
    protected Throwable doInBackground(Void... voids) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((StreamWritable) source).write(out);
            PDFBoxResourceLoader.init(pdfView.getContext());
            try (PDDocument document = PDDocument.load(out.toByteArray())) {
                pageCount = document.getNumberOfPages();
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (cancelled) {
            return;
        }
        if (error == null) {
            pdfView.pageCount = pageCount;
        } else {
            pdfView.loadError = error;
        }
    }
}
