/*
 * Adapts EpEditor's OnEditorListener calls to an AudioConvertCallback. Progress and failure pass
 * straight through, and success adds the output path fixed at construction; the engine is stored
 * but never read here.
 */
package editor;

import VideoHandle.OnEditorListener;

import compress.CompressEngine;

import document.font.AudioConvertCallback;

/**
 * Hears EpEditor.videoCompress and hands progress, failure and the finished file's path to the
 * screen's AudioConvertCallback (role 14).
 */
public class VideoCompressListener implements OnEditorListener {
    public final CompressEngine engine;
    public final AudioConvertCallback callback;
    public final String outPath;

    public VideoCompressListener(CompressEngine engine, AudioConvertCallback callback, String outPath) {
        this.engine = engine;
        this.callback = callback;
        this.outPath = outPath;
    }

    @Override
    public void onSuccess() {
        // Goes to the one-argument onSuccess, the compression role, not the no-argument audio-copy
        // one.
        callback.onSuccess(outPath);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }

    @Override
    public void onProgress(float progress) {
        callback.onProgress(progress);
    }
}
