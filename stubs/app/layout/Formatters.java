// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// DrawingML names of the engine's numbered values.
package app.layout;

import app.codec.KeywordIndex;

public class Formatters {
    /** Path-gradient kinds (ST_PathShadeType). */
    public static final KeywordIndex PATH_TYPE = new KeywordIndex(new String[] {"shape", "circle", "rect"});
}
