package app.convert.tip;

/**
 * Progress and result of a conversion (GIF export, audio extraction).
 */
public interface ConvertListener {
    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure();
}
