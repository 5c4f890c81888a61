// Part of the document engine that app/layout comes from (library of unknown origin, not served): where
// the SVG reader writes text next. A text element's glyph outlines (Android's Paint, the element's
// font-family and font-size) become a render shape at the cursor, or at the element's x and y when it
// gives them; the cursor then moves on by the text's advance.
package app.layout;

import android.graphics.Paint;
import android.graphics.Typeface;
import app.codec.CurveTo;
import app.codec.DataUtils;
import app.codec.MoveTo;
import app.codec.Path;
import app.codec.ShapeNode;
import app.codec.Subpath;

public class TextCursor {
    private final SvgContext context;
    public float x;
    public float y;

    public TextCursor(SvgContext context) {
        this.context = context;
    }

    public void appendText(SvgElement element) {
        x = SvgAttributeReader.readFloat(context, element, "x", x);
        y = SvgAttributeReader.readFloat(context, element, "y", y);
        String text = element.text;
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double size = SvgAttributeReader.parseLength(element.style.getValue("font-size"), 16);
        paint.setTextSize(Double.isNaN(size) ? 16 : (float) size);
        String family = element.style.getValue("font-family");
        paint.setTypeface(Typeface.create(family, "bold".equals(element.style.getValue("font-weight")) ? Typeface.BOLD : Typeface.NORMAL));
        android.graphics.Path glyphs = new android.graphics.Path();
        paint.getTextPath(text, 0, text.length(), x, y, glyphs);
        // Each point is (fraction of the length, x, y); a fraction that doesn't grow starts a new contour.
        float[] points = glyphs.approximate(0.25f);
        Path path = new Path();
        Subpath subpath = null;
        for (int i = 0; i < points.length; i += 3) {
            if (subpath == null || points[i] == points[i - 3]) {
                subpath = new Subpath();
                subpath.closed = true;
                subpath.segments.add(new MoveTo(DataUtils.packFloats(points[i + 1], points[i + 2])));
                path.subpaths.add(subpath);
            } else {
                subpath.segments.add(CurveTo.line(points[i - 2], points[i - 1], points[i + 1], points[i + 2]));
            }
        }
        context.add(new ShapeNode(path, null));
        x += paint.measureText(text);
    }
}
