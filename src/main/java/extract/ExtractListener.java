package extract;

/**
 * Progress and result of an audio extraction.
 */
public interface ExtractListener {
    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure();
}
