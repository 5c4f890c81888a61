// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// item of a ranked list (a style, a list level): its code, level, name and text, and its rank.
package app.layout;

public abstract class RankedItem {
    public final int code;
    public final int level;
    public final String name;
    public final String text;

    public RankedItem(int code, int level, String name, String text) {
        this.code = code;
        this.level = level;
        this.name = name;
        this.text = text;
    }

    public abstract int getRank();
}
