// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// pass over a style's declarations.
package app.codec;

import java.util.Iterator;

public class StyleIterator {
    public final Iterator<?> cursor;

    public StyleIterator(Iterator<?> cursor) {
        this.cursor = cursor;
    }
}
