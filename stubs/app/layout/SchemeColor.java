// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour of the document's colour scheme.
package app.layout;

import app.codec.ArgbColor;

public class SchemeColor extends ColorTransform {
    // The scheme's colour at an index: dk1, lt1, dk2, lt2, accent1-6, hlink, folHlink (the
    // default Office scheme), then tx1, bg1, tx2, bg2 (mapped to dk1, lt1, dk2, lt2).
    static final int[] SCHEME = {0x000000, 0xFFFFFF, 0x44546A, 0xE7E6E6, 0x4472C4, 0xED7D31, 0xA5A5A5,
            0xFFC000, 0x5B9BD5, 0x70AD47, 0x0563C1, 0x954F72, 0x000000, 0xFFFFFF, 0x44546A, 0xE7E6E6};
    public int index;

    /** Kind 2: a scheme colour. */
    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public ArgbColor computeColor(ColorContext context) {
        int rgb = SCHEME[index];
        return new ArgbColor(255, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    @Override
    public ColorTransform copy() {
        SchemeColor copy = new SchemeColor();
        copy.index = index;
        copyInto(copy);
        return copy;
    }
}
