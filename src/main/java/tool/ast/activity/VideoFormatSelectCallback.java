/*
 * Shows the picked bitrate in the ivCode view and stores it on VideoFormatActivity, with both
 * receiving the same unmodified string.
 */
package tool.ast.activity;

import app.convert.tip.PathChosenCallback;
import app.convert.tip.PathSelectListener;

/**
 * Receives the bitrate chosen for the selBitrate setting.
 */
public final class VideoFormatSelectCallback implements PathSelectListener, PathChosenCallback {
    public final VideoFormatActivity activity;

    public VideoFormatSelectCallback(VideoFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathChosen(String bitrate) {
        activity.mDataBinding.ivCode.setText(bitrate);
        VideoFormatActivity.setSelBitrate(activity, bitrate);
    }
}
