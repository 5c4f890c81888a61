/*
 * A ranked item whose rank is a public field that getRank returns as is, defaulting to 0.
 */
package app.layout;

public final class PriorityItem extends RankedItem {
    public int rank;

    public PriorityItem(int code, int level, String name, String text) {
        super(code, level, name, text);
    }

    @Override
    public int getRank() {
        return this.rank;
    }
}
