// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// CSS property's value: its terms in order (a comma is a keyword term of its own).
package app.layout;

import java.util.ArrayList;
import java.util.Collections;

public class PropertyValue {
    public final ArrayList<CssValue> values = new ArrayList<>();

    public PropertyValue(CssValue... terms) {
        Collections.addAll(values, terms);
    }

    public boolean contains(CssValue term) {
        return values.contains(term);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (CssValue term : values) {
            String s = term.toString();
            text.append(text.length() == 0 || s.equals(",") ? "" : " ").append(s);
        }
        return text.toString();
    }
}
