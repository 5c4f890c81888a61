// Part of the document engine that app/layout comes from (library of unknown origin, not served): integer
// scaling of measured widths by a font size in percent: width = divisor * width / (100 / (size / divisor)).
package app.layout;

public final class FontScaling {
    /** The size over its greatest common divisor with 100, so that size / divisor divides 100 exactly. */
    public static int divisor(int fontSize) {
        int a = Math.abs(fontSize);
        int b = 100;
        while (b != 0) {
            int r = a % b;
            a = b;
            b = r;
        }
        return Math.max(1, fontSize / a);
    }
}
