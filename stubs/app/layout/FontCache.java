// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// typefaces of a document's fonts, by family name, and their metrics.
package app.layout;

import android.graphics.Typeface;
import app.codec.FontInfo;
import app.codec.FontMetrics;
import java.util.HashMap;

public class FontCache {
    private final HashMap<String, Typeface> typefaces = new HashMap<>();

    public Typeface getTypeface(String family) {
        return typefaces.computeIfAbsent(family, name -> Typeface.create(name, Typeface.NORMAL));
    }

    // A font's metrics at a size in points and a Typeface style, measured by Android's Paint.
    private final HashMap<String, FontMetrics> metrics = new HashMap<>();

    public FontMetrics getMetrics(String family, float size, int style) {
        return metrics.computeIfAbsent(family + "|" + size + "|" + style,
                key -> new FontMetrics(new FontInfo(family, style, size * 1000)));
    }
}
