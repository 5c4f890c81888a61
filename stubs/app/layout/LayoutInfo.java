// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// layout of spans fitted together (fitted text): their font size (Integer.MIN_VALUE: the style's), the
// spacing of the owning span and of the others.
package app.layout;

public class LayoutInfo {
    public int fontSize = Integer.MIN_VALUE;
    public TextSpan owner;
    public int ownerSpacing;
    public int spacing;
}
