/*
 * Robolectric tests drive the compress and decompress screens end to end. Each test reaches
 * FileZipActivity from the home screen through FileCompressActivity, feeds it files by answering
 * the picker intent, then polls each queue item's progress while running the main looper. The
 * input files are written to the app's cache directory. Archives are checked under MyZip and
 * extracted trees under MyUnZip, both below the external-first files path. open must come before
 * pick, since pick taps a button on the activity that open returns.
 */
package tool.ast.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.adapter.ZipAdapter;

/** Compress and extract, from the home screen's file tab through the file picker to the queue's end. */
@RunWith(RobolectricTestRunner.class)
public class FileZipActivityTest {

    /**
     * Scratch folder for the input files; setUp sets it to the app's cache directory before each
     * test.
     */
    private File dir;

    @Before
    public void setUp() {
        // Granted before any activity is built, so the screens opened later already have storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @Test
    public void twoPickedFilesBecomeTwoZipsOneAfterTheOther() throws Exception {
        // Passing ivCompress makes open tap the same id a second time, on the compress screen.
        FileZipActivity zip = open(R.id.ivCompress);
        pick(zip, write("a.txt", "first"));
        pick(zip, write("b.pdf", "second"));
        ZipAdapter adapter = FileZipActivity.getZipAdapter(zip);
        // One row per picked file, in the order the files were picked.
        assertEquals(2, adapter.getItemCount());

        // idle() only runs tasks that are already due, so after the first item passes 60 the
        // looper clock is moved on by a second to reach the step that sets 100. The second item is
        // asserted below 100 at that point, so the items run one after the other, not side by
        // side.
        waitFor(() -> adapter.getItem(0).getProgress() >= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, adapter.getItem(0).getProgress());
        assertTrue(adapter.getItem(1).getProgress() < 100);
        waitFor(() -> adapter.getItem(1).getProgress() >= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, adapter.getItem(1).getProgress());
        // Once the second row is at 100, its progress label is expected to show the app_selecting
        // string.
        assertEquals(zip.getString(R.string.app_selecting), ((TextView) zip.mDataBinding.rvZipList
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_zipping_progress)).getText());

        // listFiles gives no fixed order, so each archive's contents are joined into one string
        // and checked with contains rather than by position.
        File[] zips = new File(PathUtils.getFilesPathExternalFirst() + "/MyZip").listFiles();
        assertEquals(2, zips.length);
        StringBuilder contents = new StringBuilder();
        for (File file : zips) {
            try (ZipFile zipFile = new ZipFile(file)) {
                // Only the first entry is read; it should carry the picked file's name and text,
                // giving "a.txt=first " and "b.pdf=second ".
                ZipEntry entry = zipFile.entries().nextElement();
                contents.append(entry.getName()).append('=')
                        .append(new String(zipFile.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8)).append(' ');
            }
        }
        // The joined string is also the failure message, so a failed test shows what the archives
        // held.
        assertTrue(contents.toString(), contents.toString().contains("a.txt=first "));
        assertTrue(contents.toString(), contents.toString().contains("b.pdf=second "));
    }

    @Test
    public void aZipIsExtractedWithItsTreeAndANonZipGivesNothing() throws Exception {
        // The archive holds an empty directory entry, docs/sub/, and then docs/sub/note.txt with
        // the bytes of "inside".
        File archive = new File(dir, "docs.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            out.putNextEntry(new ZipEntry("docs/sub/"));
            out.putNextEntry(new ZipEntry("docs/sub/note.txt"));
            out.write("inside".getBytes(StandardCharsets.UTF_8));
        }
        FileZipActivity zip = open(R.id.ivDecompress);
        // The non-zip is picked first, so it is item 0 and the archive is item 1.
        pick(zip, write("plain.txt", "not a zip"));
        pick(zip, archive);
        ZipAdapter adapter = FileZipActivity.getZipAdapter(zip);

        // Item 0 is only waited past 60 and never asserted at 100, since for the plain file only
        // the missing output is checked.
        waitFor(() -> adapter.getItem(0).getProgress() >= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> adapter.getItem(1).getProgress() >= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, adapter.getItem(1).getProgress());

        // Extraction is expected to make a folder named after the archive without ".zip" and to
        // keep the entry paths inside it. So note.txt is read from MyUnZip/docs/docs/sub/note.txt,
        // and plain.txt must leave no "plain" entry.
        String unZip = PathUtils.getFilesPathExternalFirst() + "/MyUnZip/";
        assertFalse(new File(unZip + "plain").exists());
        assertArrayEquals("inside".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(unZip + "docs/docs/sub/note.txt").toPath()));
    }

    /** Taps compress on the home screen's file tab, then one of the compress screen's two buttons. */
    private FileZipActivity open(int button) {
        // setupActivity takes the home screen through create, start and resume, so its views can
        // be clicked.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.ivCompress).performClick();
        FileCompressActivity compress = Robolectric.buildActivity(FileCompressActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        compress.findViewById(button).performClick();
        Intent next = shadowOf(compress).getNextStartedActivity();
        // The intent from the second tap decides the mode that FileZipActivity opens in.
        return Robolectric.buildActivity(FileZipActivity.class, next).setup().get();
    }

    /** Taps the add button and answers the file picker that it opens with the given file. */
    private void pick(FileZipActivity zip, File file) {
        zip.mDataBinding.ivAddFile.performClick();
        // The add button must start an ACTION_GET_CONTENT picker for result with request code
        // 1002; the next two lines check this.
        ShadowActivity.IntentForResult picker = shadowOf(zip).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(1002, picker.requestCode);
        shadowOf(zip).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Writes the text as UTF-8 into the cache folder under the given name, replacing any earlier
     * file.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Runs the main looper's due tasks until the background work has handed its result on. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds. The sleep gives the background thread time
        // to work, and idle() runs the results it posted.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
