/*
 * Resets the playback UI of whichever screen owns the player when a clip finishes, choosing the
 * reset by the type code given at construction. Each branch casts activity to one concrete screen
 * and touches its bindings or the MediaPlayer.
 */
package tool.ast.activity;

import android.media.MediaPlayer;

import com.stark.ve.audio.AudioPlayerActivity;

import flc.ast.R;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Media completion listener shared by several activities
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * 0 is AudioExtractActivity, 1 VideoFormatActivity, 2 VideoGifActivity, any other value
     * AudioPlayerActivity; a mismatched activity makes the cast throw ClassCastException.
     */
    public final int type;
    public final BaseNoModelActivity activity;

    public MediaCompletionListener(BaseNoModelActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (type) {
            case 0: {
                // Reset audio extract activity state
                AudioExtractActivity extractActivity = (AudioExtractActivity) activity;
                extractActivity.mDataBinding.tvCurrentTime.setText("00:00");
                extractActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play_list);
                // Position returns to 1 ms through the VideoView rather than the MediaPlayer.
                extractActivity.mDataBinding.videoView.seekTo(1);
                extractActivity.mDataBinding.sbProgress.setProgress(0);
                AudioExtractActivity.requestStopTime(extractActivity);
                break;
            }

            case 1: {
                // Reset video format activity state
                VideoFormatActivity formatActivity = (VideoFormatActivity) activity;
                formatActivity.mDataBinding.ivPlay.setSelected(false);
                // This branch seeks the MediaPlayer directly and only deselects the play icon; the
                // seek bar and time text are left as they are.
                mp.seekTo(1);
                break;
            }

            case 2: {
                // Reset video gif activity state
                VideoGifActivity gifActivity = (VideoGifActivity) activity;
                gifActivity.mDataBinding.tvCurrentTime.setText("00:00");
                gifActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play_list);
                gifActivity.mDataBinding.videoView.seekTo(1);
                gifActivity.mDataBinding.sbProgress.setProgress(0);
                // Removes mTaskUpdateTime from the activity's handler so time updates stop.
                VideoGifActivity.requestStopTime(gifActivity);
                break;
            }

            // Any type outside 0 to 2 lands here, rewinding to 0 and reporting a stopped state.
            default:
                // Reset audio player state
                mp.seekTo(0);
                ((AudioPlayerActivity) activity).playStateChange(false);
                break;
        }
    }
}
