// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// reference to a computed style: the "style" attribute of an element, and an element's style reference.
package app.layout;

public class StyleRef {
    public final ComputedStyle style;

    public StyleRef(ComputedStyle style) {
        this.style = style;
    }
}
