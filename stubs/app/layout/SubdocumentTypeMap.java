// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// drawing slot of each story type that has shapes (0 the main text: slot 0; 2 the headers: slot 1).
package app.layout;

import app.codec.IntMap;

public class SubdocumentTypeMap {
    public static final IntMap lookup = new IntMap(2);

    static {
        lookup.put(0, 0);
        lookup.put(2, 1);
    }
}
