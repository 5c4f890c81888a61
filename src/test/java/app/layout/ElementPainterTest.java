/*
 * Checks ElementPainter, which reads a legacy ShapeElement's numbered attributes through a
 * RenderContext. It returns the outline path, the stroke, the fill brush and a layer holding them.
 * Geometry is laid out in a 21600-unit space and scaled to the shape's size, or to the context's
 * frame when one is set. Results are cached on the painter: getLayer reuses the stroke already
 * built, a failed stroke leaves no cache, and reset drops the outline but keeps the layer.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import app.codec.ColorValue;
import app.codec.DataUtils;
import app.codec.GradientFill;
import app.codec.ImageFill;
import app.codec.PatternFill;
import app.codec.LineBrush;
import app.codec.SolidFill;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A legacy shape's outline path, stroke, fill brush and layer, as a renderer asks for them. */
@RunWith(RobolectricTestRunner.class)
public class ElementPainterTest {

    /**
     * Attribute 4096 holds the shape type, and 4131 and 4132 hold its width and height in points,
     * 100 × 50 for each shape this helper builds.
     */
    private static ShapeElement shape(int type) {
        ShapeElement shape = new ShapeElement(new ShapeRecord(null, 1), (byte) 1);
        shape.setAttribute(4096, type);
        shape.setAttribute(4131, 100.0);
        shape.setAttribute(4132, 50.0);
        return shape;
    }

    private static ElementPainter painter(ShapeElement shape) {
        return new ElementPainter(new RenderContext(shape), new LayoutInput());
    }

    private static RectF outline(ElementPainter painter) {
        RectF bounds = new RectF();
        painter.getOutlinePaint().path.computeBounds(bounds, true);
        return bounds;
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
        // 38100 EMU ÷ 12700 EMU per point = 3 pt.
        assertEquals(3f, stroke.width, 0f);
        assertArrayEquals(new float[] {4, 3}, stroke.dashArray, 0f);
        // The layer holds the very stroke object built above rather than a new one.
        assertSame(stroke, painter.getLayer().stroke);
        // the rectangle over the 21600 units, scaled to 100 x 50 points
        RectF bounds = new RectF();
        painter.getOutlinePaint().path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 50), bounds);
    }

    @Test
    public void strokeFollowsTheOutlinesSettings() {
        ShapeElement shape = shape(1);
        shape.setAttribute(452, 1);                     // a pattern
        shape.setAttribute(4111, new byte[] {1});
        shape.setAttribute(450, new ColorValue(0xFF00FF00));
        shape.setAttribute(449, 32768);                 // half opaque
        shape.setAttribute(461, 1);                     // double
        shape.setAttribute(462, 1);                     // preset dash
        shape.setAttribute(470, 0);                     // bevel
        shape.setAttribute(471, 0);                     // round ends
        shape.setAttribute(459, 0);
        LineBrush stroke = painter(shape).getStrokeStyle();
        // At half opacity, 32768 of 65536, both pattern colours take alpha 0x80; the first is
        // black and the second the line colour.
        assertArrayEquals(new int[] {0x80000000, 0x8000FF00}, ((PatternFill) stroke.brush).colors);
        // With width 0 the stroke still gets the hairline width of 0.14.
        assertEquals(0.14f, stroke.width, 1e-6f);       // a hairline at the least
        // The double style splits the width into thirds, giving stops 0, 1/3, 2/3 and 1.
        assertArrayEquals(new float[] {0, 1 / 3f, 2 / 3f, 1}, stroke.stops, 1e-6f);
        assertArrayEquals(new float[] {3, 1}, stroke.dashArray, 0);
        assertEquals(Arrays.asList(2, 2, 2, 1), Arrays.asList(stroke.cap, stroke.join, stroke.kind, stroke.mode));

        shape.setAttribute(471, 3);
        ElementPainter painter = painter(shape);
        // End value 3 is rejected with an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, painter::getStrokeStyle);
        // The failure leaves no stroke cached, so a later call tries again.
        assertNull(painter.strokeStyleCache);
        shape.setAttribute(508, false);
        // Attribute 508 set to false turns the line off, and no stroke is made.
        assertNull(painter(shape).getStrokeStyle());
    }

    @Test
    public void fillTypePicksTheBrush() {
        ShapeElement shape = shape(1);
        shape.setAttribute(385, new ColorValue(0xFF0000FF));
        shape.setAttribute(384, 1);                     // a pattern
        shape.setAttribute(4110, new byte[] {1});
        // With no background colour set, the pattern's second colour is white.
        assertArrayEquals(new int[] {0xFF0000FF, 0xFFFFFFFF}, ((PatternFill) painter(shape).getFillPaint()).colors);
        shape.setAttribute(384, 2);                     // a texture, tiled
        assertEquals(0, ((PatternFill) painter(shape).getFillPaint()).mode);
        shape.setAttribute(384, 3);                     // a picture, stretched over the shape
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shape.setAttribute(4110, png.toByteArray());
        PatternFill picture = (PatternFill) painter(shape).getFillPaint();
        float[] point = {1, 1};
        picture.transform.matrix.mapPoints(point);
        // The 50 × 50 picture stretched over 100 × 50 points scales x by 2 and y by 1, so (1, 1)
        // maps to (2, 1).
        assertArrayEquals(new float[] {2, 1}, point, 1e-4f);
        shape.setAttribute(384, 7);                     // a shade along an angle
        GradientFill shade = (GradientFill) painter(shape).getFillPaint();
        assertEquals(1, shade.mode);
        assertEquals(50, shade.rect.width, 1e-3);       // turned for its angle, 0 drawn as -90
        assertEquals(100, shade.rect.height, 1e-3);
        shape.setAttribute(384, 5);                     // from the centre
        assertEquals(2, ((GradientFill) painter(shape).getFillPaint()).mode);
        shape.setAttribute(384, 6);                     // to the shape's outline
        ElementPainter painter = painter(shape);
        // The outline fill follows the layer's own geometry object.
        assertSame(painter.getLayer().geometry, ((ImageFill) painter.getLayer().fill).outline);
        shape.setAttribute(386, 0);
        // Opacity 0 in attribute 386 clears the alpha byte but keeps the colour.
        assertEquals(0x000000FF, ((SolidFill) painter(shape).getFillPaint()).color);

        RenderContext empty = new RenderContext(shape);
        empty.frame = DataUtils.packFloats(0, 10);      // no width: no shade, tried again each time
        shape.setAttribute(384, 7);
        assertNull(new ElementPainter(empty, new LayoutInput()).getFillPaint());
        shape.setAttribute(771, 0);                     // a connector
        // Attribute 771 set to 0 gives no fill, and 443 set to false below also gives none.
        assertNull(painter(shape).getFillPaint());
        shape.setAttribute(771, 3);
        shape.setAttribute(443, false);
        assertNull(painter(shape).getFillPaint());
    }

    @Test
    public void presetAndCustomGeometryGiveTheOutline() {
        assertEquals(new RectF(0, 0, 100, 50), outline(painter(shape(3))));  // an ellipse
        ElementPainter ellipse = painter(shape(3));
        // These are the ellipse's inscribed square in 21600 units: x = 21600 × (1 − √½) / 2 ≈
        // 3163.2 and width = 21600 × √½ ≈ 15273.6.
        assertEquals(3163.2f, ellipse.drawParams.space.x, 0.1f);              // its diagonal box
        assertEquals(15273.6f, ellipse.drawParams.space.width, 0.1f);

        ShapeElement rounded = shape(2);
        rounded.setAttribute(327, 3600);
        ElementPainter corners = painter(rounded);
        // The rounded rectangle's path takes 10 operations.
        assertEquals(10, corners.drawParams.ops.length);
        // Coordinates are stored as float bits, so the cast and intBitsToFloat recover 1800.
        assertEquals(1800f, Float.intBitsToFloat((int) corners.drawParams.points[1]), 0);  // as deep on the page as wide
        assertEquals(new RectF(0, 0, 100, 50), outline(corners));

        ShapeElement custom = shape(0);                 // move, two lines, close, end: a triangle
        custom.setAttribute(326, new ShortValue[] {new ShortValue(0x4000), new ShortValue(2), new ShortValue(0x6001), new ShortValue(0x8000)});
        PathPoint corner = new PathPoint(21600, 0);
        corner.y.unbounded = true;                      // y is the first adjust value
        custom.setAttribute(325, new PathPoint[] {new PathPoint(0, 0), new PathPoint(21600, 0), corner});
        custom.setAttribute(327, 10800);
        // The adjust value 10800 is half of 21600, so the third corner lands at half the 50 pt
        // height, 25.
        assertEquals(new RectF(0, 0, 100, 25), outline(painter(custom)));
    }

    @Test
    public void rotationFlipAndFramePlaceTheOutline() {
        ShapeElement shape = shape(1);
        // 90 << 16 is 90 degrees in 16.16 fixed point; turning 100 × 50 about its centre (50, 25)
        // gives x from 25 to 75 and y from −25 to 75.
        shape.setAttribute(4, 90 << 16);
        assertEquals(new RectF(25, -25, 75, 75), outline(painter(shape)));

        RenderContext framed = new RenderContext(shape(1));
        framed.frame = DataUtils.packFloats(200, 100);
        ElementPainter painter = new ElementPainter(framed, new LayoutInput());
        assertEquals(new RectF(0, 0, 200, 100), outline(painter));
        // The packed frame is passed on unchanged as drawParams.height.
        assertEquals(framed.frame, painter.drawParams.height);

        Object outline = painter.getOutlinePaint();
        Object layer = painter.getLayer();
        painter.reset();
        // After reset the next getOutlinePaint builds a new outline, while the layer is kept.
        assertNotSame(outline, painter.getOutlinePaint());
        assertSame(layer, painter.getLayer());
    }
}
