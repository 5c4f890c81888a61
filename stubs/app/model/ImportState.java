// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// an import keeps while it reads shapes: the blip store (blips by id, a PropertyTable) and the background
// colours found per layout id.
package app.model;

import java.util.HashMap;

public class ImportState {
    public Object blips;
    public final HashMap<Integer, Integer> backgroundColors = new HashMap<>();
}
