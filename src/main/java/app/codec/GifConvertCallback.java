package app.codec;

import VideoHandle.OnEditorListener;

import app.convert.tip.ConvertListener;
import compress.CompressEngine;

/**
 * Hands an editor job on to a ConvertListener: progress in percent, then the output's path or the
 * failure.
 */
public final class GifConvertCallback implements OnEditorListener {
    public final CompressEngine engine;
    public final ConvertListener listener;
    public final String gifPath;

    public GifConvertCallback(CompressEngine engine, ConvertListener listener, String gifPath) {
        this.engine = engine;
        this.listener = listener;
        this.gifPath = gifPath;
    }

    @Override
    public void onSuccess() {
        listener.onSuccess(gifPath);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }

    @Override
    public void onProgress(float progress) {
        listener.onProgress((int) (progress * 100));
    }
}
