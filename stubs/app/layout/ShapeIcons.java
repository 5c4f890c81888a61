// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// icon of a preset shape: its OfficeArt shape type (MSOSPT), by its DrawingML name.
package app.layout;

import java.util.HashMap;

public class ShapeIcons {
    public static final HashMap<String, Integer> IDS = new HashMap<>();

    static {
        String[] names = {"rect", "roundRect", "ellipse", "diamond", "triangle", "rtTriangle", "parallelogram",
                "trapezoid", "hexagon", "octagon", "plus", "star5", "rightArrow", null, "homePlate", "cube", null, null,
                "arc", "line", "plaque", "can", "donut"};
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                IDS.put(names[i], i + 1);
            }
        }
    }
}
