/*
 * Drives the GIF screen through Robolectric on videos made in a temporary folder. One test checks
 * the play clock and seek bar as the video seeks and completes, then saves a GIF at a chosen frame
 * rate and speed and counts its frames. The other feeds a text file named as a video and expects
 * the failure toast with no next screen.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.ast.activity.TestMedia.await;
import static tool.ast.activity.TestMedia.ffmpeg;
import static tool.ast.activity.TestMedia.only;
import static tool.ast.activity.TestMedia.probe;
import static tool.ast.activity.TestMedia.toastText;

import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import flc.ast.HomeActivity;
import flc.ast.R;

@RunWith(RobolectricTestRunner.class)
public class VideoGifActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The path goes into the static sVideoPath before buildActivity runs setup, so the activity
     * opens that file.
     */
    private VideoGifActivity start(File video) {
        VideoGifActivity.sVideoPath = video.getPath();
        return Robolectric.buildActivity(VideoGifActivity.class).setup().get();
    }

    @Test
    public void playsWithAClockAndSavesAGifAtTheChosenRateAndSpeed() throws Exception {
        File video = ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=2", "-c:v", "mpeg4",
                new File(folder.getRoot(), "clip.mp4").getPath());
        VideoGifActivity activity = start(video);
        // The 2 s clip shows as " / 00:02", the part that follows the current time.
        assertEquals(" / 00:02", activity.mDataBinding.tvTotalTime.getText().toString());

        activity.mDataBinding.videoView.seekTo(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clock and seek bar count whole seconds: 1500 ms shows as 00:01 and as progress 1.
        assertEquals("00:01", activity.mDataBinding.tvCurrentTime.getText().toString());
        assertEquals(1, activity.mDataBinding.sbProgress.getProgress());
        // Firing the shadow's completion listener plays the part of the video ending, which must
        // reset the clock and the bar to zero.
        shadowOf(activity.mDataBinding.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", activity.mDataBinding.tvCurrentTime.getText().toString());
        assertEquals(0, activity.mDataBinding.sbProgress.getProgress());

        // 15 frames a second at twice the speed: the 2 s clip becomes 1 s of 15 frames.
        activity.mDataBinding.tvFrame3.performClick();
        activity.mDataBinding.sbSpeed.setProgress(4);
        activity.mDataBinding.tvSave.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.save_success_txt), toastText());
        File gif = only(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".gif");
        int frames = Integer.parseInt(probe("stream=nb_read_frames", gif, "-count_frames"));
        // Allows one frame either side of the 15 expected.
        assertTrue("frames: " + frames, frames >= 14 && frames <= 16);
    }

    @Test
    public void anUnreadableVideoEndsInTheFailureToast() throws Exception {
        File video = folder.newFile("broken.mp4");
        Files.write(video.toPath(), "not a video".getBytes());
        VideoGifActivity activity = start(video);

        activity.mDataBinding.tvSave.performClick();
        // A failed job hides the loading dialog without starting a screen, so the test waits on
        // the dialog instead.
        await(() -> !activity.getLoadingDialog().isShowing());

        assertEquals(activity.getString(R.string.gif_convert_fail), toastText());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
