// Part of the document engine that app/layout comes from (library of unknown origin, not served): whether
// a vertex is clipped at its start (x) and its end (y).
package app.layout;

public class ClipFlags {
    public final boolean start;
    public final boolean end;

    public ClipFlags(boolean start, boolean end) {
        this.start = start;
        this.end = end;
    }
}
