package listener;

/**
 * Progress of an edit, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
