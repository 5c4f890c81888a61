// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// SVG reader's attribute values: lengths in user units (px), percentages of the nearest viewport, and
// transform lists.
package app.layout;

import app.codec.KeywordIndex;
import app.codec.Transform;
import android.graphics.Matrix;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SvgAttributeReader {
    private static final Pattern LENGTH = Pattern.compile("([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)\\s*([a-z%]*)");
    private static final Pattern STEP = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");
    private static final KeywordIndex UNITS = new KeywordIndex(new String[]{"", "px", "pt", "pc", "mm", "cm", "in", "%"});
    private static final double[] USER_UNITS = {1, 1, 4 / 3.0, 16, 96 / 25.4, 96 / 2.54, 96, 0.01};

    /** The length in user units, a percentage taken of the base; NaN when missing or not a length. */
    static double parseLength(String value, double percentBase) {
        Matcher matcher = LENGTH.matcher(value == null ? "" : value.trim());
        int unit = matcher.matches() ? UNITS.indexOf(matcher.group(2)) : -1;
        if (unit < 0) {
            return Double.NaN;
        }
        return Double.parseDouble(matcher.group(1)) * USER_UNITS[unit] * (unit == 7 ? percentBase : 1);
    }

    public static float readFloat(SvgContext context, SvgElement element, String name, float defaultValue) {
        return (float) readDouble(context, element, name, defaultValue);
    }

    public static double readDouble(SvgContext context, SvgElement element, String name, double defaultValue) {
        double base = Double.NaN;
        if (!context.viewportStack.isEmpty()) {
            SvgElement viewport = (SvgElement) context.viewportStack.peek();
            double width = viewport.hasViewBox() ? viewport.viewBox.width : viewport.width;
            double height = viewport.hasViewBox() ? viewport.viewBox.height : viewport.height;
            base = name.matches("x\\d?|cx|dx|width|rx|refX") ? width : name.matches("y\\d?|cy|dy|height|ry|refY") ? height
                    : Math.sqrt((width * width + height * height) / 2);
        }
        double value = parseLength(element.getAttributeValue(name, null), base);
        return Double.isNaN(value) ? defaultValue : value;
    }

    /** The attribute's transform list (matrix, translate, scale, rotate, skewX, skewY), else the default. */
    public static Transform readTransform(SvgContext context, SvgElement element, String name, Transform defaultValue) {
        String value = element.getAttributeValue(name, null);
        if (value == null) {
            return defaultValue;
        }
        Transform transform = new Transform();
        Matcher step = STEP.matcher(value);
        while (step.find()) {
            String[] parts = step.group(2).trim().split("[\\s,]+");
            float[] n = new float[6];
            for (int i = 0; i < Math.min(6, parts.length); i++) {
                n[i] = parts[i].isEmpty() ? 0 : Float.parseFloat(parts[i]);
            }
            Matrix matrix = transform.matrix;
            switch (step.group(1)) {
                case "matrix":
                    Matrix m = new Matrix();
                    m.setValues(new float[]{n[0], n[2], n[4], n[1], n[3], n[5], 0, 0, 1});
                    matrix.preConcat(m);
                    break;
                case "translate":
                    matrix.preTranslate(n[0], n[1]);
                    break;
                case "scale":
                    matrix.preScale(n[0], parts.length > 1 ? n[1] : n[0]);
                    break;
                case "rotate":
                    matrix.preRotate(n[0], n[1], n[2]);
                    break;
                case "skewX":
                    matrix.preSkew((float) Math.tan(Math.toRadians(n[0])), 0);
                    break;
                case "skewY":
                    matrix.preSkew(0, (float) Math.tan(Math.toRadians(n[0])));
                    break;
                default:
                    break;
            }
        }
        return transform;
    }

    /**
     * Makes the element the document's root; a size that it lacks is its viewBox's, else the 300 x 150
     * of an image with no size.
     */
    public static void applyRootSize(SvgContext context, SvgElement element) {
        context.root = element;
        if (Float.isNaN(element.width)) {
            element.width = element.hasViewBox() ? element.viewBox.width : 300;
        }
        if (Float.isNaN(element.height)) {
            element.height = element.hasViewBox() ? element.viewBox.height : 150;
        }
    }
}
