/*
 * Robolectric tests of Markdown conversion to Word and to PDF. pickFromMdTab goes from the home
 * screen's Md tab to the DocSelectActivity picker, answers it with a MediaInfo under the "data"
 * extra, and builds MdConvertActivity from the intent home starts. It then waits until the rename
 * button shows, which means the first conversion has written a file named after the source under
 * myTemp. rename drives FileNameDialog, and a confirmed name exports to myFile. Word output is
 * read paragraph by paragraph with Apache POI and PDF output with PdfBox's text stripper, and both
 * are compared with the same TEXT list.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.dialog.FileNameDialog;
import stark.common.basic.media.DocSelectActivity;
import stark.common.basic.media.MediaInfo;

/** Markdown to Word and to PDF, from the Md tab through the picker to the export. */
@RunWith(RobolectricTestRunner.class)
public class MdConvertActivityTest {

    /**
     * The expected visible lines of setUp's Markdown: the heading without "#", the emphasis
     * markers dropped, and the list items without "- ". Both outputs must give exactly these five
     * lines in this order.
     */
    private static final List<String> TEXT = Arrays.asList(
            "Notes", "First paragraph with emphasis & more.", "Second paragraph.", "apple", "pear");

    private File md;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        md = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.md");
        // One heading, two paragraphs with blank lines between blocks, and a two-item list,
        // written as UTF-8 into the cache folder before each test.
        Files.write(md.toPath(), ("# Notes\n\nFirst paragraph with *emphasis* & more.\n\nSecond paragraph.\n\n"
                + "- apple\n- pear\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void wordIsExportedUnderTheNewNameAndAnEmptyNameIsRefused() throws Exception {
        MdConvertActivity convert = pickFromMdTab(R.id.ivMdToWord);
        // The label shows the picked name with its extension.
        assertEquals("notes.md", convert.mDataBinding.tvFileName.getText().toString());
        // The Word file already exists in myTemp before any rename, made by the conversion that
        // pickFromMdTab waited for.
        assertEquals(TEXT, wordText(new File(PathUtils.getFilesPathExternalFirst() + "/myTemp/notes.docx")));

        // A name of only a space is refused. The dialog still closes, a please_input_file_name
        // toast appears, no loading dialog runs and myFile is never made.
        FileNameDialog dialog = rename(convert, " ");
        assertFalse(dialog.isShowing());
        // The toast is posted to the main looper, so it is run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(convert.getString(R.string.please_input_file_name),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // getLoadingDialog can be null if loading never started, so null counts as not showing.
        assertFalse(convert.getLoadingDialog() != null && convert.getLoadingDialog().isShowing());
        assertFalse(new File(PathUtils.getFilesPathExternalFirst() + "/myFile").exists());

        rename(convert, "report");
        // For a valid name the loading dialog appears and then hides. The 500 ms clock move lets
        // the delayed finish with RESULT_OK run.
        TestMedia.await(() -> !convert.getLoadingDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(convert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(convert).getResultCode());
        assertEquals(TEXT, wordText(new File(PathUtils.getFilesPathExternalFirst() + "/myFile/report.docx")));
    }

    @Test
    public void pdfHoldsTheMarkdownsText() throws Exception {
        pickFromMdTab(R.id.ivMdToPdf);
        try (PDDocument pdf = PDDocument.load(new File(PathUtils.getFilesPathExternalFirst() + "/myTemp/notes.pdf"))) {
            // The text is trimmed and split on \r?\n, so either line ending gives the same five
            // lines.
            assertEquals(TEXT, Arrays.asList(new PDFTextStripper().getText(pdf).trim().split("\\r?\\n")));
        }
    }

    /** Taps a button of the Md tab, picks the Markdown file and waits for the conversion it starts. */
    private MdConvertActivity pickFromMdTab(int button) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Md tab is selected first, so the tab's buttons are on screen before one is tapped.
        home.findViewById(R.id.tvTabMd).performClick();
        home.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DocSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's answer is a MediaInfo carrying the file's path, name, length and the
        // text/markdown type.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                new MediaInfo(md.getPath(), md.getName(), md.length(), "text/markdown")));
        MdConvertActivity convert = Robolectric.buildActivity(MdConvertActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The rename button becoming visible marks the end of conversion; the state text and a
        // full progress bar are checked as well.
        TestMedia.await(() -> convert.mDataBinding.tvRename.getVisibility() == View.VISIBLE);
        assertEquals(convert.getString(R.string.convert_complete_txt), convert.mDataBinding.tvConvertState.getText());
        assertEquals(100, convert.mDataBinding.pbConvert.getProgress());
        return convert;
    }

    /** Taps export, types the name into the file-name dialog and confirms it. */
    private static FileNameDialog rename(MdConvertActivity convert, String name) {
        convert.mDataBinding.tvRename.performClick();
        FileNameDialog dialog = (FileNameDialog) ShadowDialog.getLatestDialog();
        // The dialog is expected to be filled in already with the source name without its
        // extension.
        assertEquals("notes", dialog.mDataBinding.etName.getText().toString());
        dialog.mDataBinding.etName.setText(name);
        dialog.mDataBinding.ivConfirm.performClick();
        return dialog;
    }

    /**
     * Collects each non-empty paragraph's text in document order. Empty paragraphs are skipped so
     * that spacing paragraphs don't break the comparison with TEXT.
     */
    private static List<String> wordText(File docx) throws Exception {
        List<String> lines = new ArrayList<>();
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            for (XWPFParagraph paragraph : document.getParagraphs()) {
                if (!paragraph.getText().isEmpty()) {
                    lines.add(paragraph.getText());
                }
            }
        }
        return lines;
    }
}
