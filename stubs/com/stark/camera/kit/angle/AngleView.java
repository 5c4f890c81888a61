// Stand-in for the maker's camera kit angle view (com.stark.camera.kit, not served): it draws the
// angle it is given as a line turned from a level baseline about the view's centre.
package com.stark.camera.kit.angle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AngleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public AngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    /** The angle in degrees; positive turns the line up on the right. */
    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(Color.WHITE);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        paint.setColor(Color.YELLOW);
        canvas.save();
        canvas.rotate(-angle, cx, cy);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.restore();
    }
}
