// Part of the document engine that app/layout comes from (library of unknown origin, not served): CSS
// keywords for document values.
package app.layout;

public class KeywordMap {
    /** Baseline alignments 0 top, 1 centre, 2 baseline, 3 bottom, 4 automatic. */
    private static final String[] VERTICAL_ALIGN = {"top", "middle", "baseline", "bottom", "baseline"};

    public static Keyword verticalAlignFor(int baselineAlignment) {
        return new Keyword(VERTICAL_ALIGN[baselineAlignment]);
    }
}
