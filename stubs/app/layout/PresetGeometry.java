// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's preset geometry, by its DrawingML name ("rect", "ellipse", ...).
package app.layout;

public class PresetGeometry {
    private final String name;

    public PresetGeometry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
