// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// special characters of a binary Word document's text that stand for a picture or an embedded object (the
// separator of the object's field, which carries its properties).
package app.layout;

public class ControlText {
    public static final String picture = "\u0001";
    public static final String embeddedObject = "\u0014";
}
