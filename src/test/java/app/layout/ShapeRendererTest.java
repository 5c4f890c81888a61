/*
 * Draws a DrawingShape with a blue solid fill over the frame (5, 5, 20, 20) into a 40 x 40 bitmap
 * through ShapeRenderer.render. It then checks the painted pixels, checks that the canvas ends
 * with its save count back at 1, and checks that the returned GroupNode's matrix applies
 * layerOffset before scale.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.codec.ColorValue;
import app.codec.FloatRect;
import app.codec.GroupNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A drawing shape's frame rendered onto a bitmap, as ShapeNode asks for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeRendererTest {

    @Test
    public void frameShowsTheFillAndGetsTheLayerTransform() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        DrawingShape shape = new DrawingShape();
        shape.getState().bounds = new FloatRect(5, 5, 20, 20);
        SolidFill fill = new SolidFill();
        fill.color = new ColorValue(0xFF0000FF);
        shape.getState().fill = fill;
        shape.scale = 2;
        shape.layerOffset = 3;

        GroupNode drawing = (GroupNode) ShapeRenderer.render(new RenderSource(shape, new Renderer(canvas)));

        // (15, 15) lies inside the filled frame; (30, 30) lies outside it and stays transparent
        // zero.
        assertEquals(0xFF0000FF, bitmap.getPixel(15, 15));
        assertEquals(0, bitmap.getPixel(30, 30));
        // A save count of 1 requires render to have restored every save it made on the canvas.
        assertEquals(1, canvas.getSaveCount());
        // the layer's offset first, then its scale: (1, 1) moves to (4, 4), then doubles
        float[] point = {1, 1};
        drawing.transform.matrix.mapPoints(point);
        assertArrayEquals(new float[] {8, 8}, point, 1e-6f);
    }
}
