// Part of the document engine that app/layout comes from (library of unknown origin, not served): the blips
// (EscherBlip) that a shape's conversion to OfficeArt collects, written after the shape.
package app.layout;

import java.util.ArrayList;

public class BlipCollector {
    public final ArrayList<Object> blips = new ArrayList<>();
}
