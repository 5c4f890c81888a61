// Stand-in for the native ffmpeg video editor's listener (VideoHandle, EpMedia; not served).
package VideoHandle;

/** Hears how an EpEditor job goes: progress from 0 to 1, then success or failure. */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
