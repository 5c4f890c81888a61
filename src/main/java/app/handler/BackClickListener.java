package app.handler;

import android.view.View;

import tool.ast.activity.VideoGifActivity;

/**
 * Back button listener; type 23 returns from VideoGifActivity through its handleBackClick bridge.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final VideoGifActivity activity;

    public BackClickListener(VideoGifActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        VideoGifActivity.handleBackClick(activity, v);
    }
}
