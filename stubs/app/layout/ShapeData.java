// Part of the document engine that app/layout comes from (library of unknown origin, not served): an ODF
// automatic style: its chart properties by number, its graphic and text properties by attribute name, the
// data style that it names; for a number style, its format code.
package app.layout;

import java.util.HashMap;

public class ShapeData {
    private final StyleAttributes attributes = new StyleAttributes();
    public final HashMap<String, String> graphic = new HashMap<>();
    public CategoryData textProperties;
    public String dataStyleName;
    public String formatCode;

    public StyleAttributes getAttributes() {
        return attributes;
    }
}
