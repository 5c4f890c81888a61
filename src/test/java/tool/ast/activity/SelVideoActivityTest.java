/*
 * Robolectric tests cover the home screen's media entries. Two entries open SelVideoActivity,
 * which lists the MediaStore's videos, and the audio-format entry asks for a file with
 * ACTION_GET_CONTENT. picker grants the media permissions, builds home, taps the entry and opens
 * the activity home started, and next checks that activity's class before building it. The video
 * test needs ffmpeg on the path, since TestMedia.ffmpeg writes a real one-second clip to where the
 * MediaStore row points.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.ast.activity.TestMedia.await;
import static tool.ast.activity.TestMedia.ffmpeg;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import flc.ast.HomeActivity;
import flc.ast.R;

/** The home screen's audio and video entries: the video picker, and the audio file for the format screen. */
@RunWith(RobolectricTestRunner.class)
public class SelVideoActivityTest {

    /**
     * Gives each test its own folder, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the home entry and opens the picker that it starts. */
    private SelVideoActivity picker(int entry) {
        // Granted before home is built, so the picker can read the MediaStore without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        return next(home, SelVideoActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails unless the last activity started was the expected screen, then builds that screen
        // from the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aTappedVideoOpensTheScreenThePickerWasOpenedFor() throws Exception {
        // A clip that the MediaStore lists, as a camera would have recorded it.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        File video;
        // The DATA column of the inserted row gives the path where the clip has to be written.
        try (Cursor cursor = resolver.query(resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            video = new File(cursor.getString(0));
        }
        video.getParentFile().mkdirs();
        // A 160 by 120 test pattern at 25 fps, one second long and encoded as MPEG-4; ffmpeg must
        // exit with 0 and replaces any existing file.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=1", "-c:v", "mpeg4", video.getPath());
        SelVideoActivity picker = picker(R.id.ivHomeVideoGif);
        // The list loads in the background, so the test waits for the single row.
        await(() -> picker.mDataBinding.videoListView.getChildCount() == 1);

        picker.mDataBinding.videoListView.getChildAt(0).performClick();
        VideoGifActivity gif = next(picker, VideoGifActivity.class);
        // The GIF screen must receive the tapped clip's path in its video view, and the picker
        // must finish.
        assertEquals(video.getPath(), shadowOf(gif.mDataBinding.videoView).getVideoPath());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withNoVideosThePickerShowsItsNoDataView() throws Exception {
        // No video is inserted in this test, so the list is empty: the no-data view shows and the
        // list is GONE.
        SelVideoActivity picker = picker(R.id.ivHomeAudioExtract);
        await(() -> picker.mDataBinding.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.mDataBinding.videoListView.getVisibility());
    }

    @Test
    public void aChosenAudioFileOpensTheAudioFormatScreen() throws Exception {
        File audio = folder.newFile("song.mp3");
        // The empty file is given a 2000 ms duration in ShadowMediaPlayer, so a player set to that
        // path can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivHomeAudioFormat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
        AudioFormatActivity format = next(home, AudioFormatActivity.class);
        // The format screen shows the file's name with its extension.
        assertEquals("song.mp3", format.mDataBinding.tvName.getText().toString());
    }
}
