// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// span style being changed: a copy is made on the first write (prepareWrite), and build gives the changed
// copy, or the style itself when nothing was written.
package app.layout;

public class StyleBuilder {
    private final SpanStyle style;
    private SpanStyle copy;
    public int marginLeft;
    public int marginRight;

    private StyleBuilder(SpanStyle style) {
        this.style = style;
        marginLeft = style.marginLeft;
        marginRight = style.marginRight;
    }

    public static StyleBuilder from(SpanStyle style) {
        return new StyleBuilder(style);
    }

    public void prepareWrite() {
        if (copy == null) {
            copy = style.copy();
        }
    }

    public static SpanStyle build(StyleBuilder builder) {
        if (builder.copy == null) {
            return builder.style;
        }
        builder.copy.marginLeft = builder.marginLeft;
        builder.copy.marginRight = builder.marginRight;
        return builder.copy;
    }
}
