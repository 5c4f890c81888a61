/*
 * Drives the video format screen through Robolectric on a clip that ffmpeg makes in a temporary
 * folder. One test picks a container row and then resolution, codec and frame rows from their
 * FormatDialogs, renames the output and converts. It then probes the saved file's container, size
 * and bitrate against the source. The other converts with nothing picked and expects a prompt.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.ast.activity.TestMedia.await;
import static tool.ast.activity.TestMedia.ffmpeg;
import static tool.ast.activity.TestMedia.probe;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.dialog.FormatDialog;
import flc.ast.dialog.RenameDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoFormatActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes a 2 s 320x240 H.264 clip at 1 Mb/s and stores its path in the static sVideoPath before
     * buildActivity runs setup, so the activity opens on that clip.
     */
    private VideoFormatActivity start() throws Exception {
        VideoFormatActivity.sVideoPath = ffmpeg("-f", "lavfi", "-i", "testsrc2=size=320x240:rate=25:duration=2",
                "-c:v", "libx264", "-b:v", "1M", new File(folder.getRoot(), "clip.mp4").getPath()).getPath();
        return Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
    }


    /** Opens a picker and confirms the row at position. */
    private void pick(View picker, int position) {
        picker.performClick();
        // The click shows the dialog through the main looper; idling first lets getLatestDialog
        // return this new FormatDialog and not an older one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((FormatDialog) ShadowDialog.getLatestDialog()).mDataBinding.rvFormat;
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ((FormatDialog) ShadowDialog.getLatestDialog()).mDataBinding.tvConfirm.performClick();
    }

    @Test
    public void convertsToTheChosenFormatSizeAndBitrateUnderTheTypedName() throws Exception {
        VideoFormatActivity activity = start();
        File source = new File(VideoFormatActivity.sVideoPath);
        assertEquals("clip", activity.mDataBinding.tvName.getText().toString());
        Field bitrate = VideoFormatActivity.class.getDeclaredField("mOriVideoBitrate");
        bitrate.setAccessible(true);
        // The private mOriVideoBitrate stays 0 until the screen has read the source's bitrate, and
        // the choices below scale that value, so the test waits for it before choosing.
        await(() -> {
            try {
                return bitrate.getInt(activity) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Row 2 of the container list is the one whose output the probe below expects as Matroska,
        // saved as small.mkv.
        activity.mDataBinding.rvVideoFormat.findViewHolderForAdapterPosition(2).itemView.performClick();
        pick(activity.mDataBinding.ivResolution, 4);
        pick(activity.mDataBinding.ivCode, 0);
        pick(activity.mDataBinding.ivFrame, 1);
        activity.mDataBinding.tvName.performClick();
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.mDataBinding.etName.setText("small");
        rename.mDataBinding.tvConfirm.performClick();
        assertEquals("small", activity.mDataBinding.tvName.getText().toString());
        activity.mDataBinding.tvFormat.performClick();
        // Conversion runs off the main thread, so the test waits until the activity starts its
        // next screen, which must be HomeActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.video_save_success), TestMedia.toastText());
        File small = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "small.mkv");
        assertEquals("matroska,webm", probe("format=format_name", small));
        // 320P, the last row, keeps 0.4 of the video's 320x240; Low keeps 0.4 of the source's bitrate.
        assertEquals("128\n96", probe("stream=width,height", small, "-select_streams", "v"));
        double ratio = Double.parseDouble(probe("format=bit_rate", small)) / Double.parseDouble(probe("format=bit_rate", source));
        // The window around 0.4 allows for the encoder missing its target bitrate in either
        // direction.
        assertTrue("bitrate ratio: " + ratio, ratio > 0.25 && ratio < 0.55);
    }

    @Test
    public void convertingBeforeAResolutionIsChosenShowsItsPrompt() throws Exception {
        VideoFormatActivity activity = start();

        // No resolution row has been picked, so the click must stop at the prompt toast and leave
        // the button enabled for another try.
        activity.mDataBinding.tvFormat.performClick();

        assertEquals(activity.getString(R.string.please_select_resolution), TestMedia.toastText());
        assertTrue(activity.mDataBinding.tvFormat.isEnabled());
    }
}
