package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import app.codec.ColorValue;
import app.codec.LineBrush;
import app.codec.SolidFill;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A legacy shape's outline path, stroke, fill brush and layer, as a renderer asks for them. */
@RunWith(RobolectricTestRunner.class)
public class ElementPainterTest {

    private static ShapeElement shape(int type) {
        ShapeElement shape = new ShapeElement(new ShapeRecord(null, 1), (byte) 1);
        shape.setAttribute(4096, type);
        shape.setAttribute(4131, 100.0);
        shape.setAttribute(4132, 50.0);
        return shape;
    }

    @Test
    public void blueFillAndThreePointDashedRedOutline() {
        ShapeElement shape = shape(1);
        shape.setAttribute(385, new ColorValue(0xFF0000FF));
        shape.setAttribute(448, new ColorValue(0xFFFF0000));
        shape.setAttribute(459, 38100);   // 3 pt in EMU
        shape.setAttribute(462, 6);       // dash

        ElementPainter painter = new ElementPainter(new RenderContext(shape), new LayoutInput());

        assertEquals(0xFF0000FF, ((SolidFill) painter.getFillPaint()).color);
        LineBrush stroke = painter.getStrokeStyle();
        assertEquals(0xFFFF0000, ((SolidFill) stroke.brush).color);
        assertEquals(3f, stroke.width, 0f);
        assertArrayEquals(new float[] {4, 3}, stroke.dashArray, 0f);
        assertSame(stroke, painter.getLayer().stroke);
        // the rectangle over the 21600 units, scaled to 100 x 50 points
        RectF bounds = new RectF();
        painter.getOutlinePaint().path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 50), bounds);
    }
}
