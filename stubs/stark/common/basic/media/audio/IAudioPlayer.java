// Stand-in for the maker's audio player (stark.common.basic, not served).
package stark.common.basic.media.audio;

/** Plays one audio file and tells its listener when it starts or stops playing. */
public interface IAudioPlayer {

    void play(String path);

    void setListener(IListener listener);

    void resume();

    void pause();

    void stop();

    boolean isPlaying();

    interface IListener {

        void onPlayChange(boolean isPlaying);

        void onUpdatePlayTime(int curTime, int totalTime);
    }
}
