package tool.ast.activity;

import app.convert.tip.PathChosenCallback;

/**
 * One class serves two pickers: index 0 sets the resolution selection, and any other index sets
 * the frame rate selection.
 */
public final class VideoFormatSelectListener implements PathChosenCallback {
    public final int index;
    public final VideoFormatActivity activity;

    public VideoFormatSelectListener(VideoFormatActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onPathChosen(String input) {
        // Each branch writes the text view and the activity field with the same input, keeping
        // them in step.
        switch (index) {
            case 0:
                activity.mDataBinding.ivResolution.setText(input);
                VideoFormatActivity.setSelResolution(activity, input);
                break;
            default:
                activity.mDataBinding.ivFrame.setText(input);
                VideoFormatActivity.setSelFrameRate(activity, input);
                break;
        }
    }
}
