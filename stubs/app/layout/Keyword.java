// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// CSS keyword (or a name such as a font family's); keywords compare without case.
package app.layout;

import java.util.Locale;

public class Keyword extends CssValue {
    final String name;

    public Keyword(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Keyword && ((Keyword) o).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
