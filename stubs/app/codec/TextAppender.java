// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// append helpers.
package app.codec;

public class TextAppender {
    public static void appendTo(String text, StringBuilder builder) {
        builder.append(text);
    }

    // Issue 23: adds an item to a list.
    @SuppressWarnings("unchecked")
    public static void append(java.util.ArrayList list, Object item) {
        list.add(item);
    }
}
