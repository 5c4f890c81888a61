// Stand-in for the maker's audio player (stark.common.basic, not served): a MediaPlayer wrapper.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayerImpl implements IAudioPlayer {

    private MediaPlayer mPlayer;
    private IListener mListener;
    private boolean mPrepared;

    @Override
    public void play(String path) {
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            resume();
        });
        mPlayer.setOnCompletionListener(mp -> notifyChange());
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioPlayerImpl", "cannot play " + path, e);
        }
    }

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void resume() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyChange();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            notifyChange();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mPrepared = false;
        }
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onPlayChange(isPlaying());
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }
}
