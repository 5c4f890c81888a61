package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Matrix;
import app.codec.BoundsCalculator;
import app.codec.CurveTo;
import app.codec.DataUtils;
import app.codec.GroupNode;
import app.codec.ImageNode;
import app.codec.MoveTo;
import app.codec.Rect;
import app.codec.ShapeNode;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** SVG element trees into render nodes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgElementsTest {

    private static SvgElement element(String tag, SvgElement parent, String... attributes) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        return new SvgElement(tag, "", map, new HashMap<>(), parent);
    }

    /** The point through the matrix, as {x, y}. */
    private static float[] map(Matrix matrix, long point) {
        float[] xy = {Float.intBitsToFloat((int) point), DataUtils.highFloat(point)};
        matrix.mapPoints(xy);
        return xy;
    }

    private static GroupNode render(SvgElement svg) {
        SvgContext context = new SvgContext(svg, null);
        SvgElements.processElement(context, svg);
        return (GroupNode) context.currentGroup().children.get(0);
    }

    @Test
    public void groupAndViewBoxTransformsReachTheShapes() {
        SvgElement svg = element("svg", null, "width", "200", "height", "200", "viewBox", "0 0 100 100");
        SvgElement g = element("g", svg, "transform", "translate(10,20)");
        element("rect", g, "width", "10", "height", "10");
        element("circle", g, "cx", "30", "cy", "30", "r", "5");
        element("path", g, "d", "M0 0 L10 0", "stroke", "black");
        GroupNode outer = render(svg);
        GroupNode viewBox = (GroupNode) outer.children.get(0);
        GroupNode group = (GroupNode) viewBox.children.get(0);
        Matrix both = new Matrix(viewBox.transform.matrix);
        both.preConcat(group.transform.matrix);
        ShapeNode rect = (ShapeNode) group.children.get(0);
        ShapeNode circle = (ShapeNode) group.children.get(1);
        ShapeNode path = (ShapeNode) group.children.get(2);
        assertEquals(20f, map(both, ((MoveTo) rect.path.subpaths.get(0).segments.get(0)).point)[0], 1e-4);
        assertEquals(100f, map(both, ((MoveTo) circle.path.subpaths.get(0).segments.get(0)).point)[1], 1e-4);
        assertEquals(40f, map(both, ((CurveTo) path.path.subpaths.get(0).segments.get(1)).p3)[0], 1e-4);
        assertEquals(1f, path.stroke.width, 0);
        assertNull(rect.stroke);
        Rect bounds = new BoundsCalculator(false, false).measure(outer);
        assertEquals(20f, bounds.left, 1e-4);
        assertEquals(40f, bounds.top, 1e-4);
        assertEquals(70f, bounds.width, 1e-4);
        assertEquals(70f, bounds.height, 1e-4);
    }
}
