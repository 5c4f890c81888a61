/*
 * Tests PathGeometry, which builds a PathFill for a target rectangle in mode 0, 1 or 2 and throws
 * on other modes. The PathFill gets a centre and a rotation transform taken from a ShapeState.
 * Mode 0 copies the shape's custom path when it has one. The class also derives shape bounds from
 * that custom path, writes itself as XML in two namespaces, and copies itself with equality on its
 * mode and geometry.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.codec.NamedCharset;
import app.codec.DataStream;
import app.codec.DataUtils;
import app.codec.FloatRect;
import app.codec.PathBuilder;
import app.codec.PathData;
import app.codec.PathFill;
import app.codec.PathSegment;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class PathGeometryTest {
    /**
     * The distance from the centre (50, 25) of a 100 by 50 shape to a corner: the square root of
     * 2500 + 625, about 55.9.
     */
    private static final float R = (float) Math.sqrt(50 * 50 + 25 * 25);

    /** A 100 x 50 shape at the origin, turned 90 degrees about its centre. */
    private static ShapeState shape() {
        ShapeState s = new ShapeState();
        s.bounds = new FloatRect(0, 0, 100, 50);
        s.rotation = Math.PI / 2;
        s.rotationCenter = DataUtils.packFloats(50, 25);
        return s;
    }

    private static PathFill fill(int mode, ShapeState s, boolean brush) {
        PathGeometry g = new PathGeometry();
        g.mode = mode;
        // The target rectangle at (10, 20), 200 by 100, is twice the shape's size each way.
        return (PathFill) g.createPath(new FloatRect(10, 20, 200, 100), s, brush);
    }

    private static float[] points(PathFill f) {
        return f.figure.builders.get(0).segments.get(0).points;
    }

    @Test
    public void eachModeGivesItsPathMappedAndRotated() {
        PathFill rect = fill(2, shape(), false);
        // Mode 2 gives the target's four corners, from the top left round to the bottom left.
        assertArrayEquals(new float[] {10, 20, 210, 20, 210, 120, 10, 120}, points(rect), 1e-4f);
        assertEquals(DataUtils.packFloats(50, 25), rect.center);
        float[] p = {100, 25};
        // The transform turns (100, 25) a quarter turn about (50, 25), landing on (50, 75).
        rect.transform.transformPoints(p);
        assertArrayEquals(new float[] {50, 75}, p, 1e-4f);

        // A circle round the centre through the corners, scaled by 2 across and down.
        float[] circle = points(fill(1, shape(), false));
        // The shape centre maps to (110, 70); the first point lies 2R to its right and the fourth
        // 2R below.
        assertArrayEquals(new float[] {110 + 2 * R, 70}, new float[] {circle[0], circle[1]}, 1e-3f);
        assertArrayEquals(new float[] {110, 70 + 2 * R}, new float[] {circle[6], circle[7]}, 1e-3f);

        // Mode 0 without a path of its own: the same circle, in the shape's coordinates.
        float[] own = points(fill(0, shape(), false));
        assertArrayEquals(new float[] {50 + R, 25, 50, 25 + R}, new float[] {own[0], own[1], own[6], own[7]}, 1e-3f);

        ShapeState locked = shape();
        locked.rotationLocked = true;
        // With rotation locked, the non-brush fill gets no transform, yet the brush fill still
        // gets one, whose element 1 is 1.
        assertNull(fill(1, locked, false).transform);
        assertEquals(1f, fill(1, locked, true).transform.elements[1], 1e-6f);
    }

    @Test
    public void customPathIsCopiedUnmappedAndGivesTheBounds() {
        ShapeState s = shape();
        s.customPath = new PathData();
        PathBuilder b = new PathBuilder(0);
        b.addSegment(new PathSegment(new FloatRect(5, 5, 40, 20)));
        s.customPath.figure.builders.add(b);
        s.customPath.figure.builders.add(PathBuilder.fromRect(new FloatRect(30, 10, 30, 40)));
        float[] first = points(fill(0, s, true));
        // The shape's own point stays at 45 after the returned one is changed, so createPath
        // copies the custom path.
        first[0] = -1;
        assertEquals(45f, s.customPath.figure.builders.get(0).segments.get(0).points[0], 0f);

        new PathGeometry().updateBounds(s);
        // The union of the two figures: x 5 to 45 and 30 to 60, y 5 to 25 and 10 to 50, so the
        // origin is 5, 5, the width 55 and the height 45.
        assertArrayEquals(new float[] {5, 5, 55, 45}, new float[] {s.bounds.x, s.bounds.y, s.bounds.width, s.bounds.height}, 1e-3f);
        ShapeState plain = shape();
        new PathGeometry().updateBounds(plain);
        // Without a custom path the bounds stay as set.
        assertEquals(100f, plain.bounds.width, 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownModeThrows() {
        fill(3, shape(), false);
    }

    @Test
    public void fillToRectSetsTheCentreAndIsWritten() {
        PathGeometry g = new PathGeometry();
        g.mode = 1;
        g.getGeometry().left = 50000;
        g.getGeometry().top = 20000;
        g.getGeometry().bottom = 40000;
        // Left 50000 and right 0 keep x from 50 to 100, so the centre x is 75. Top 20000 and
        // bottom 40000 keep y from 10 to 30, so the centre y is 20.
        assertEquals(DataUtils.packFloats(75, 20), ((PathFill) g.createPath(new FloatRect(0, 0, 100, 50), shape(), true)).center);

        DataStream out = new DataStream();
        g.write(new XmlWriter(out, NamedCharset.lookup("UTF-8"), false), false);
        g.mode = 2;
        g.write(new XmlWriter(out, NamedCharset.lookup("UTF-8"), false), true);
        // With false the a: form is written, with true the w14: form; mode 1 writes circle and
        // mode 2 rect.
        assertEquals("<a:path path=\"circle\"><a:fillToRect l=\"50000\" t=\"20000\" r=\"0\" b=\"40000\"/></a:path>"
                + "<w14:path w14:path=\"rect\"><w14:fillToRect l=\"50000\" t=\"20000\" r=\"0\" b=\"40000\"/></w14:path>",
                out.toString(StandardCharsets.UTF_8));
        out.reset();
        new PathGeometry().write(new XmlWriter(out, NamedCharset.lookup("UTF-8"), false), false);
        // A fresh geometry writes shape and no fillToRect child.
        assertEquals("<a:path path=\"shape\"/>", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    public void copyIsEqualAndIndependent() {
        PathGeometry g = new PathGeometry();
        g.mode = 2;
        g.getGeometry().right = 100;
        PathGeometry copy = (PathGeometry) g.copy();
        assertEquals(g, copy);
        assertEquals(g.hashCode(), copy.hashCode());
        // The copy has its own geometry object, so changing it leaves the original at 100.
        copy.getGeometry().right = 0;
        assertEquals(100, g.getGeometry().right);
        assertNotEquals(g, copy);
        copy.getGeometry().right = 100;
        copy.mode = 1;
        assertNotEquals(g, copy);
    }
}
