// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// typefaces of a document's fonts, by family name.
package app.layout;

import android.graphics.Typeface;
import java.util.HashMap;

public class FontCache {
    private final HashMap<String, Typeface> typefaces = new HashMap<>();

    public Typeface getTypeface(String family) {
        return typefaces.computeIfAbsent(family, name -> Typeface.create(name, Typeface.NORMAL));
    }
}
