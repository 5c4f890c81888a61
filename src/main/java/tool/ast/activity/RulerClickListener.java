/*
 * Routes clicks to RulerActivity's static handlers, so one listener class can serve two views:
 * index 0 calls onCalibrateClick, and any other index calls onBackClick.
 */
package tool.ast.activity;

import android.view.View;

public final class RulerClickListener implements View.OnClickListener {
    public final int index;
    public final RulerActivity activity;

    public RulerClickListener(RulerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                RulerActivity.onCalibrateClick(activity, view);
                break;
            default:
                RulerActivity.onBackClick(activity, view);
                break;
        }
    }
}
