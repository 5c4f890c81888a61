// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// SVG reader's value types.
package app.layout;

public final class SvgTypes {
    /** An SVG viewBox: the user-space rectangle that is fitted to a viewport. */
    public static final class ViewBox {
        public final float x;
        public final float y;
        public final float width;
        public final float height;

        public ViewBox(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
