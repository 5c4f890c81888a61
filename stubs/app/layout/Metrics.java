// Part of the document engine that app/layout comes from (library of unknown origin, not served): where a
// section's gutter (attribute 2312, twips) lies: at the top when its settings say so, else on the right
// for a right-to-left gutter (2410), else on the left. Sides: 0 left, 1 top, 2 right, 3 bottom.
package app.layout;

public class Metrics {
    private final int gutter;
    private final int side;

    /** The orientation (2210: 1 portrait, 2 landscape) doesn't move the gutter. */
    public Metrics(PropertyTarget attributes, Settings settings, int orientation) {
        gutter = (Integer) attributes.get(2312);
        side = settings.gutterAtTop ? 1 : Boolean.TRUE.equals(attributes.get(2410)) ? 2 : 0;
    }

    /** The gutter on that side, count times; 0 on the other sides or without the gutter. */
    public int measure(int side, int count, boolean withGutter) {
        return withGutter && side == this.side ? gutter * count : 0;
    }
}
