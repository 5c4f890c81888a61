// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// term of a CSS property value (a keyword, a length or a colour), and the keywords that the engine
// names.
package app.layout;

public abstract class CssValue {
    public static final Keyword CENTER = new Keyword("center");
    public static final Keyword COLLAPSE = new Keyword("collapse");
    public static final Keyword CURRENT_COLOR = new Keyword("currentColor");
    public static final Keyword END = new Keyword("end");
    public static final Keyword JUSTIFY = new Keyword("justify");
    public static final Keyword LEFT = new Keyword("left");
    public static final Keyword LINE_THROUGH = new Keyword("line-through");
    public static final Keyword MEDIUM = new Keyword("medium");
    public static final Keyword MONOSPACE = new Keyword("monospace");
    public static final Keyword NONE = new Keyword("none");
    public static final Keyword RIGHT = new Keyword("right");
    public static final Keyword UNDERLINE = new Keyword("underline");
    public static final LengthValue ZERO = new LengthValue(0, 0);
}
