package tool.ast.activity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Reads the current video's metadata in the background to get its bitrate and size.
 */
public final class VideoMetadataCallback implements RxUtil.Callback {
    public final VideoFormatActivity activity;

    public VideoMetadataCallback(VideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // Uses the static sVideoPath, so it reads whatever path is set when the task runs.
        emitter.onNext(MediaUtil.getMediaMetadataInfo(VideoFormatActivity.sVideoPath));
    }

    @Override
    public final void accept(Object result) {
        MediaMetadataInfo metadataInfo = (MediaMetadataInfo) result;
        // A null result leaves the stored original bitrate and size unchanged.
        if (metadataInfo != null) {
            VideoFormatActivity.setOriVideoBitrate(activity, metadataInfo.getBitrate());
            VideoFormatActivity.setOriVideoSize(activity, metadataInfo.getWidth(), metadataInfo.getHeight());
        }
    }
}
