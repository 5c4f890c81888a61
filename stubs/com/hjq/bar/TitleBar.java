// Stand-in for the TitleBar widget library (not served): a frame with a title that is its own
// layout-change listener, as TaskRunner 0 registers it, and keeps the title in its middle.
package com.hjq.bar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnLayoutChangeListener {
    public final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        titleView.setX((right - left - titleView.getWidth()) / 2f);
    }
}
