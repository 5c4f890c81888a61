/*
 * Robolectric tests, run with native graphics so bitmaps and rendered pages carry real pixels,
 * cover both conversions on the home screen's file tab: PDF pages to pictures and pictures to one
 * PDF. addMedia registers each input in the MediaStore and returns the path from its DATA column,
 * and the test writes the real bytes there. fromFileTab opens the list screen and waits for the
 * expected number of rows. convert taps tvConvert, waits for the progress dialog to close and
 * opens the result screen, whose static savePath names the output. rename drives FileNameDialog,
 * and TestMedia provides the waiting and the toast text.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.dialog.FileNameDialog;

/** PDF to pictures and pictures to PDF, from the file tab through the conversion to the rename. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPicConvertTest {

    /**
     * The application whose content resolver and permissions each test uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The media permissions are granted next to the storage pair, so the lists find access
        // whichever of them they check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // Marked as mounted so the external and public storage folders used below are available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void twoPagePdfBecomesTwoPicturesAndTheFirstIsSavedUnderTheNewName() throws Exception {
        File pdf = addMedia(MediaStore.Files.getContentUri("external"), "report.pdf", "application/pdf");
        try (PDDocument document = new PDDocument()) {
            for (int page = 0; page < 2; page++) {
                // Each page is 200 by 100 points and filled in full. The colour (1 - page, 0,
                // page) makes page 0 pure red and page 1 pure blue.
                PDPage pdPage = new PDPage(new PDRectangle(200, 100));
                document.addPage(pdPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
                    content.setNonStrokingColor(1f - page, 0f, page);
                    content.addRect(0, 0, 200, 100);
                    content.fill();
                }
            }
            document.save(pdf);
        }
        PdfConvertPicActivity pick = fromFileTab(R.id.ivFile, PdfConvertPicActivity.class, 1);
        // Tapping the one row selects it, and the convert label then shows a count of 1.
        pick.mDataBinding.rvPdfList.getChildAt(0).performClick();
        assertEquals(pick.getString(R.string.convert_count_txt, 1), pick.mDataBinding.tvConvert.getText());
        PicResultActivity result = convert(pick, PicResultActivity.class);

        // savePath points at the first picture. Its name is the PDF's name with "_1.png", its
        // folder holds one file per page (two here), and its centre pixel must be the red of page
        // 0.
        File first = new File(PicResultActivity.savePath);
        assertEquals(pdf.getName().replace(".pdf", "_1.png"), first.getName());
        assertEquals(2, first.getParentFile().list().length);
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(first));
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        // The preview is loaded in the background, so the test waits until the image view has a
        // drawable.
        TestMedia.await(() -> result.mDataBinding.ivImage.getDrawable() != null);

        rename(result.mDataBinding.tvRename, "cover");
        TestMedia.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(result.getString(R.string.save_success_txt), TestMedia.toastText());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cover.png");
        // Files.mismatch returns -1 for identical files, so the copy saved as cover.png in the
        // public Pictures folder must match byte for byte.
        assertTrue(Files.mismatch(first.toPath(), saved.toPath()) < 0);
        // The screen finishes only after a delay, so the clock is moved on by 500 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(result.isFinishing());
    }

    @Test
    public void threePicturesBecomeAThreePagePdfThatIsSavedUnderTheNewName() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The widths are 30, 40 and 50 pixels at a height of 20, so each picture can be told
            // apart by its width.
            Bitmap bitmap = Bitmap.createBitmap(30 + 10 * i, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            File picture = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + ".png", "image/png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PicConvertPdfActivity pick = fromFileTab(R.id.ivPicture, PicConvertPdfActivity.class, 3);
        RecyclerView list = pick.mDataBinding.rvPicList;
        // The taps on rows 2, 0, 1, 1, 1 are expected to toggle row 1 on, off and on again. So the
        // count ends at 3 and the selection order is 2, 0, 1, which the page check below relies
        // on.
        for (int row : new int[]{2, 0, 1, 1, 1}) {
            list.getChildAt(row).performClick();
        }
        assertEquals(pick.getString(R.string.convert_count_txt, 3), pick.mDataBinding.tvConvert.getText());
        PdfResultActivity result = convert(pick, PdfResultActivity.class);

        try (PDDocument document = PDDocument.load(new File(PdfResultActivity.savePath))) {
            assertEquals(3, document.getNumberOfPages());
            int page = 0;
            // Each page's width must equal the width of the picture tapped in that turn. The path
            // is read from the adapter because the list's row order is not assumed to follow the
            // file names.
            for (int row : new int[]{2, 0, 1}) {
                Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(
                        PicConvertPdfActivity.getPictureAdapter(pick).getItem(row).getPath()));
                // A delta of 0 is used because the page width is expected to equal the pixel width
                // exactly.
                assertEquals(picture.getWidth(), document.getPage(page++).getMediaBox().getWidth(), 0);
            }
        }
        // The PDF view's first child is expected to hold one view per page, so 3 means that every
        // page has loaded.
        TestMedia.await(() -> ((ViewGroup) result.mDataBinding.pdfView.getChildAt(0)).getChildCount() == 3);

        rename(result.mDataBinding.tvRename, "album");
        TestMedia.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(result.getString(R.string.export_success_txt), TestMedia.toastText());
        // The exported PDF lands as album.pdf in the root of external storage and must match
        // savePath byte for byte.
        File saved = new File(Environment.getExternalStorageDirectory(), "album.pdf");
        assertTrue(Files.mismatch(new File(PdfResultActivity.savePath).toPath(), saved.toPath()) < 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the delay the result screen goes back to HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void convertWithNothingChosenAsksForAChoice() throws Exception {
        // With no PDF rows, fromFileTab's wait for 0 children succeeds at once, so the empty view
        // is waited for separately.
        PdfConvertPicActivity pdfs = fromFileTab(R.id.ivFile, PdfConvertPicActivity.class, 0);
        TestMedia.await(() -> pdfs.mDataBinding.noDataView.getVisibility() == View.VISIBLE);
        pdfs.mDataBinding.tvConvert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping convert with nothing selected only shows a please_select_pdf toast.
        assertEquals(pdfs.getString(R.string.please_select_pdf), TestMedia.toastText());

        PicConvertPdfActivity pictures = fromFileTab(R.id.ivPicture, PicConvertPdfActivity.class, 0);
        pictures.mDataBinding.tvConvert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pictures.getString(R.string.please_select_pic), TestMedia.toastText());
        // No dialog is shown on either screen, so no conversion started.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreadablePdfShowsTheFailureAndNoResult() throws Exception {
        File pdf = addMedia(MediaStore.Files.getContentUri("external"), "broken.pdf", "application/pdf");
        // The file has a .pdf name and MIME type, but its bytes are plain text.
        Files.write(pdf.toPath(), "not a pdf".getBytes());
        PdfConvertPicActivity pick = fromFileTab(R.id.ivFile, PdfConvertPicActivity.class, 1);
        pick.mDataBinding.rvPdfList.getChildAt(0).performClick();
        pick.mDataBinding.tvConvert.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The progress dialog still opens and closes. Then a convert_fail toast shows and no
        // result screen is started.
        TestMedia.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pick.getString(R.string.convert_fail_txt), TestMedia.toastText());
        assertEquals(null, shadowOf(pick).getNextStartedActivity());
    }

    /** Adds a file to the MediaStore, as a download or a camera would, and returns where it lies. */
    private File addMedia(Uri media, String name, String mimeType) {
        // Inserting the row gives a content Uri, and querying its DATA column gives the file path
        // that the MediaStore assigned. Only the parent folders are created here; the caller
        // writes the file.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        try (Cursor cursor = app.getContentResolver().query(app.getContentResolver().insert(media, row),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /** Taps a button of the file tab and waits for the list of the rows that the MediaStore gives. */
    private static <T extends Activity> T fromFileTab(int button, Class<T> screen, int rows) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        T activity = next(home, screen);
        // The list's id depends on the screen: rvPdfList for PDF to pictures, rvPicList for
        // pictures to PDF.
        RecyclerView list = activity.findViewById(screen == PdfConvertPicActivity.class ? R.id.rvPdfList : R.id.rvPicList);
        // Rows come from a background MediaStore query, so this waits until the RecyclerView has
        // exactly the expected number of children.
        TestMedia.await(() -> list.getChildCount() == rows);
        return activity;
    }

    /** Taps convert and waits for the conversion dialog to close on the result screen. */
    private static <T extends Activity> T convert(Activity pick, Class<T> result) throws Exception {
        pick.findViewById(R.id.tvConvert).performClick();
        // The 500 ms clock move lets delayed steps run. After that a dialog must exist, because
        // getLatestDialog is read without a null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestMedia.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return next(pick, result);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the last activity started was the expected screen, then builds that screen
        // from the same intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps rename, types the name into the file-name dialog and confirms it. */
    private static void rename(View tvRename, String name) {
        tvRename.performClick();
        FileNameDialog dialog = (FileNameDialog) ShadowDialog.getLatestDialog();
        dialog.mDataBinding.etName.setText(name);
        dialog.mDataBinding.ivConfirm.performClick();
        // Confirming a name must close the dialog at once.
        assertFalse(dialog.isShowing());
    }

}
