package tool.ast.activity;

import app.convert.tip.PathChosenCallback;
import app.convert.tip.PathSelectListener;

/**
 * Receives the chosen path for the selMl setting.
 */
public final class VideoFormatSelectCallback implements PathSelectListener, PathChosenCallback {
    public final VideoFormatActivity activity;

    public VideoFormatSelectCallback(VideoFormatActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes the label and then the activity field with the same string, so the two always match.
     */
    @Override
    public void onPathChosen(String bitrate) {
        activity.mDataBinding.ivCode.setText(bitrate);
        VideoFormatActivity.setSelMl(activity, bitrate);
    }
}
