/*
 * Drives AudioExtractActivity on clips generated from lavfi test sources: a 3-second video with a
 * 440 Hz tone, and a 1-second video with no sound. The static sVideoPath is set before each
 * activity is built, because the activity reads its input from that field. Extraction finishes
 * asynchronously, so each test polls with TestMedia.await until either the next activity starts or
 * the loading dialog closes, and then checks the toast and the output file with TestMedia.probe.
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
import java.time.Duration;

import flc.ast.HomeActivity;
import flc.ast.R;

@RunWith(RobolectricTestRunner.class)
public class AudioExtractActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AudioExtractActivity start(File video) {
        // The field is static, so it must be set before buildActivity and keeps its value across
        // tests until overwritten.
        AudioExtractActivity.sVideoPath = video.getPath();
        return Robolectric.buildActivity(AudioExtractActivity.class).setup().get();
    }

    @Test
    public void playsWithAClockAndExtractsTheSoundTrack() throws Exception {
        File video = ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=3", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=3", "-c:v", "mpeg4", "-c:a", "aac",
                new File(folder.getRoot(), "clip.mp4").getPath());
        AudioExtractActivity activity = start(video);
        // The 3-second clip shows as 00:03 after a leading " / " separator.
        assertEquals(" / 00:03", activity.mDataBinding.tvTotalTime.getText().toString());

        activity.mDataBinding.videoView.seekTo(2100);
        // Idling the main looper for a second lets the activity's timed update read the new
        // position: 2100 ms shows as 00:02, and the seek bar, which counts whole seconds, reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", activity.mDataBinding.tvCurrentTime.getText().toString());
        assertEquals(2, activity.mDataBinding.sbProgress.getProgress());
        // Completion is fired by hand through the shadow, and the activity resets both the clock
        // and the bar to zero.
        shadowOf(activity.mDataBinding.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", activity.mDataBinding.tvCurrentTime.getText().toString());
        assertEquals(0, activity.mDataBinding.sbProgress.getProgress());

        activity.mDataBinding.tvExtract.performClick();
        // peek leaves the intent in place, so the assertion below can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.extract_audio_success), toastText());
        // The result is looked for as an .mp3 in the public Music directory.
        File audio = only(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), ".mp3");
        assertEquals("audio", probe("stream=codec_type", audio));
        double seconds = Double.parseDouble(probe("format=duration", audio));
        // The audio must last within 0.15 s of the source clip's length, so 3.02 s against 3.00 s
        // passes and 3.20 s fails.
        assertTrue("duration: " + seconds, Math.abs(seconds - Double.parseDouble(probe("format=duration", video))) < 0.15);
    }

    @Test
    public void aVideoWithoutSoundEndsInTheFailureToast() throws Exception {
        File video = ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=1", "-c:v", "mpeg4",
                new File(folder.getRoot(), "silent.mp4").getPath());
        AudioExtractActivity activity = start(video);

        activity.mDataBinding.tvExtract.performClick();
        // Without a sound track no activity starts, so the test waits for the loading dialog to
        // close instead.
        await(() -> !activity.getLoadingDialog().isShowing());

        assertEquals(activity.getString(R.string.extract_audio_fail), toastText());
        // null: a failed extraction leaves the user on this screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
