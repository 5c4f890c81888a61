/*
 * Tests AudioFormatActivity on a 2-second 440 Hz WAV written into a temporary folder. start sets
 * the static audioPath and registers media info for that path with ShadowMediaPlayer before
 * building the activity, because Robolectric's MediaPlayer needs media info for every data source
 * it is given. confirmName opens the name dialog, types into it and confirms, and both tests use
 * it.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static tool.ast.activity.TestMedia.await;
import static tool.ast.activity.TestMedia.ffmpeg;
import static tool.ast.activity.TestMedia.probe;

import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.dialog.AudioNameDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioFormatActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AudioFormatActivity start() throws Exception {
        AudioFormatActivity.audioPath = ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                new File(folder.getRoot(), "tone.wav").getPath()).getPath();
        // MediaInfo(2000, 0): the source lasts 2000 ms and takes 0 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioFormatActivity.audioPath),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        return Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
    }


    private AudioNameDialog confirmName(AudioFormatActivity activity, String name) {
        activity.mDataBinding.tvAudioName.performClick();
        // The dialog is taken as the most recently shown one, so the click above must be what
        // opened it.
        AudioNameDialog dialog = (AudioNameDialog) ShadowDialog.getLatestDialog();
        dialog.mDataBinding.etName.setText(name);
        dialog.mDataBinding.tvConfirm.performClick();
        return dialog;
    }

    @Test
    public void playsAndConvertsToTheChosenFormatUnderTheTypedNameInPublicMusic() throws Exception {
        AudioFormatActivity activity = start();
        assertEquals("tone.wav", activity.mDataBinding.tvName.getText().toString());
        // Runs the pending main-looper work before the icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.azh, shadowOf(activity.mDataBinding.ivAudioPlay.getDrawable()).getCreatedFromResId());
        activity.mDataBinding.ivAudioPlay.performClick();
        // The icon's resource changes from azh to azf once play is clicked.
        assertEquals(R.drawable.azf, shadowOf(activity.mDataBinding.ivAudioPlay.getDrawable()).getCreatedFromResId());

        // Position 3 in the format list is the one that yields AAC, as the codec check at the end
        // confirms.
        activity.mDataBinding.rvFormat.findViewHolderForAdapterPosition(3).itemView.performClick();
        confirmName(activity, "song");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.export_success_txt), TestMedia.toastText());
        // The typed name plus the chosen format's extension: "song" becomes song.aac.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.aac");
        assertEquals("aac", probe("stream=codec_name", song));
    }

    @Test
    public void aBlankNameIsRefusedAndNothingIsConverted() throws Exception {
        AudioFormatActivity activity = start();

        // A name of two spaces counts as blank.
        AudioNameDialog dialog = confirmName(activity, "  ");

        // The dialog closes even though the name is refused.
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.please_input_name), TestMedia.toastText());
        // null: the loading dialog was never created, so no conversion began.
        assertEquals(null, activity.getLoadingDialog());
    }
}
