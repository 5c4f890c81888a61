// Part of the document engine that app/layout comes from (library of unknown origin, not served): which
// shapes a painter treats apart: an OLE object or a control (its picture covers it) and a text box (202).
package app.layout;

public class ShapeRules {
    public static boolean isSpecialShape(ShapeElement element) {
        return element.isSpecialType();
    }

    public static boolean isSpecialBox(ShapeElement element) {
        return element.isGraphicFrame();
    }
}
