// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// append helpers.
package app.codec;

import java.util.List;

public class TextAppender {
    public static void appendTo(String text, StringBuilder builder) {
        builder.append(text);
    }

    /** Adds the item at the list's end. */
    public static <T> void append(List<T> list, T item) {
        list.add(item);
    }

    // Two ints in a long, the first in the low half.
    public static long pack(int low, int high) {
        return (long) high << 32 | low & 0xFFFFFFFFL;
    }

    // Adds the path to the outline's.
    public static void apply(android.graphics.Path path, OutlinePaint outline) {
        outline.path.addPath(path);
    }
}
