/*
 * Builds small SVG element trees, runs SvgElements.processElement over them, and inspects the
 * GroupNode tree that results. It checks transform matrices, path points, strokes and bounds
 * measured by BoundsCalculator. The tests cover group and viewBox transforms, preserveAspectRatio,
 * use with symbol, markers, links, text and image placeholders. Packed points are two floats in
 * one long, read through the map helper.
 */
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
import app.codec.Transform;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** SVG element trees into render nodes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgElementsTest {

    /**
     * Attributes come as name and value pairs. Tests keep no reference to child elements, so the
     * constructor must link each element into the parent it is given.
     */
    private static SvgElement element(String tag, SvgElement parent, String... attributes) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        return new SvgElement(tag, "", map, new HashMap<>(), parent);
    }

    /** The point through the matrix, as {x, y}. */
    private static float[] map(Matrix matrix, long point) {
        // x is in the low 32 bits, and DataUtils.highFloat reads y from the high 32 bits.
        float[] xy = {Float.intBitsToFloat((int) point), DataUtils.highFloat(point)};
        matrix.mapPoints(xy);
        return xy;
    }

    /**
     * processElement adds the svg's own group to the context's current group, and that group is
     * the first child read back.
     */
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
        // The viewBox maps 100 onto 200, a scale of 2, and the g group translates by (10, 20); the
        // two matrices are combined here.
        Matrix both = new Matrix(viewBox.transform.matrix);
        both.preConcat(group.transform.matrix);
        ShapeNode rect = (ShapeNode) group.children.get(0);
        ShapeNode circle = (ShapeNode) group.children.get(1);
        ShapeNode path = (ShapeNode) group.children.get(2);
        // The rect's first point (0, 0) becomes (10, 20) and then x 20. The circle's first point,
        // at y 30, becomes (30 + 20) * 2 = 100. The path's line ends in a CurveTo whose x of 10
        // becomes (10 + 10) * 2 = 40.
        assertEquals(20f, map(both, ((MoveTo) rect.path.subpaths.get(0).segments.get(0)).point)[0], 1e-4);
        assertEquals(100f, map(both, ((MoveTo) circle.path.subpaths.get(0).segments.get(0)).point)[1], 1e-4);
        assertEquals(40f, map(both, ((CurveTo) path.path.subpaths.get(0).segments.get(1)).p3)[0], 1e-4);
        // The black stroke gets the default width of 1; the rect has no stroke at all.
        assertEquals(1f, path.stroke.width, 0);
        assertNull(rect.stroke);
        Rect bounds = new BoundsCalculator(false, false).measure(outer);
        // Left 20 and top 40 come from the rect. The circle's right edge, 35 + 10 = 45, scaled to
        // 90, gives a width of 70; its bottom edge, 35 + 20 = 55, scaled to 110, gives a height of
        // 70.
        assertEquals(20f, bounds.left, 1e-4);
        assertEquals(40f, bounds.top, 1e-4);
        assertEquals(70f, bounds.width, 1e-4);
        assertEquals(70f, bounds.height, 1e-4);
    }

    /** Where the viewBox group of a 200 x 100 svg with a 100 x 100 viewBox puts a point. */
    private static float[] fitted(String aspect, long point) {
        SvgElement svg = element("svg", null, "width", "200", "height", "100", "viewBox", "0 0 100 100", "preserveAspectRatio", aspect);
        element("g", svg);
        Transform transform = ((GroupNode) render(svg).children.get(0)).transform;
        return map(transform == null ? new Matrix() : transform.matrix, point); // an identity is not kept
    }

    @Test
    public void preserveAspectRatioMeetsSlicesOrStretches() {
        long corner = DataUtils.packFloats(100, 100);
        // Meet keeps a scale of 1 and centres the 100 in 200, so x is 100 + 50 = 150; xMin shifts
        // nothing, so x is 100. Slice scales by 2 and xMaxYMax aligns the far edges, which moves y
        // by -100, so the corner lands at (200, 100). With none, the axes scale separately by 2
        // and 1. Extra trailing words are ignored.
        assertEquals(150f, fitted("xMidYMid", corner)[0], 1e-4);
        assertEquals(100f, fitted("xMinYMin", corner)[0], 1e-4);
        assertEquals(100f, fitted("xMaxYMax slice", corner)[1], 1e-4);
        assertEquals(200f, fitted("xMaxYMax slice", corner)[0], 1e-4);
        float[] stretched = fitted("none", corner);
        assertEquals(200f, stretched[0], 1e-4);
        assertEquals(100f, stretched[1], 1e-4);
        assertEquals(150f, fitted("xMidYMid meet extra", corner)[0], 1e-4);
    }

    @Test
    public void useDrawsItsSymbolScaledToItsWidthAndCentred() {
        SvgElement svg = element("svg", null, "width", "200", "height", "200");
        SvgElement symbol = element("symbol", svg, "id", "s", "viewBox", "0 0 10 10");
        element("rect", symbol, "width", "10", "height", "10");
        element("use", svg, "href", "#s", "x", "5", "width", "50");
        // An href that resolves to no element still adds a group, and its bounds measure null.
        element("use", svg, "href", "#missing");
        GroupNode outer = render(svg);
        Rect bounds = new BoundsCalculator(false, false).measure((GroupNode) outer.children.get(0));
        // The symbol's 10-unit rect is drawn at the use's width of 50, at left 80.
        assertEquals(80f, bounds.left, 1e-4);
        assertEquals(50f, bounds.width, 1e-4);
        assertNull(new BoundsCalculator(false, false).measure((GroupNode) outer.children.get(1)));
    }

    @Test
    public void markersGoToTheEndsOfLinesAndPathsOnly() {
        SvgElement svg = element("svg", null, "width", "100", "height", "100");
        SvgElement marker = element("marker", svg, "id", "m", "orient", "auto");
        element("rect", marker, "width", "1", "height", "1");
        element("path", svg, "d", "M0 0 L0 10", "stroke", "black", "stroke-width", "2", "marker-start", "url(#m)", "marker-end", "url(#m)");
        element("rect", svg, "width", "5", "height", "5", "marker-end", "url(#m)");
        GroupNode outer = render(svg);
        // The children are the path, its start marker, its end marker and the rect. The rect gets
        // no marker.
        assertEquals(4, outer.children.size());
        // both turned along the path, down the page
        Rect start = new BoundsCalculator(false, false).measure((GroupNode) outer.children.get(1));
        // With the default units, the 1 x 1 marker rect is scaled by the stroke width of 2, then
        // turned 90 degrees to follow the downward path, so it spans x from -2 to 0 at each end.
        assertEquals(-2f, start.left, 1e-4);
        assertEquals(0f, start.top, 1e-4);
        Rect end = new BoundsCalculator(false, false).measure((GroupNode) outer.children.get(2));
        assertEquals(-2f, end.left, 1e-4);
        assertEquals(10f, end.top, 1e-4);
        assertEquals(2f, end.width, 1e-4);
    }

    @Test
    public void anchorsLinkWhatTheyDrawTextIsOutlinedAndUnloadableImagesShowAPlaceholder() {
        SvgElement svg = element("svg", null, "width", "100", "height", "100");
        SvgElement a = element("a", svg, "href", "https://example.org/");
        element("circle", a, "cx", "10", "cy", "10", "r", "5");
        element("image", svg, "href", "missing.png", "width", "8", "height", "4", "transform", "scale(2)");
        new SvgElement("text", "Hi", new HashMap<>(java.util.Map.of("x", "30", "y", "50")), new HashMap<>(), svg);
        GroupNode outer = render(svg);
        Rect all = new BoundsCalculator(false, false).measure(outer);
        // The text is outlined into glyph paths whose bottoms stand within 1 of the baseline at y
        // 50.
        assertEquals(50f, all.top + all.height, 1f); // the text's glyphs stand on its baseline
        GroupNode link = (GroupNode) outer.children.get(0);
        // The anchor's group carries the href and the link bounds of what it draws: the circle's
        // left edge, 10 - 5 = 5.
        assertEquals("https://example.org/", link.link.href);
        assertEquals(5f, link.link.bounds.left, 1e-4);
        ImageNode image = (ImageNode) ((GroupNode) outer.children.get(1)).children.get(0);
        // An image that cannot be loaded is replaced by placeholder data. Its 8-unit width is
        // doubled by scale(2) to 16.
        assertEquals(0x89, image.data[0] & 0xFF);
        assertEquals(16f, new BoundsCalculator(false, false).measure((GroupNode) outer.children.get(1)).width, 1e-4);
    }
}
