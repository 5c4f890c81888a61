package listener;

import android.view.View;

/**
 * Clicks on a title bar's left, title and right parts.
 */
public interface ClickListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
