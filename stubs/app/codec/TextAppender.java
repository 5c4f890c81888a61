// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// append helpers.
package app.codec;

public class TextAppender {
    public static void appendTo(String text, StringBuilder builder) {
        builder.append(text);
    }
}
