// Part of the document engine that app/layout comes from (library of unknown origin, not served): text
// alignments: 0 left, 1 centre, 2 right; flipped text has left and right swapped.
package app.layout;

public class Alignments {
    public static int resolve(int alignment, boolean flipped) {
        return !flipped ? alignment : alignment == 0 ? 2 : alignment == 2 ? 0 : alignment;
    }
}
