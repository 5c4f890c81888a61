// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// special character of a binary Word document's text that anchors a floating shape.
package app.layout;

public class SpecialText {
    public static final String anchor = "\u0008";
}
