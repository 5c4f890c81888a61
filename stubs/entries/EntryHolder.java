// Stand-in for the AFM entries (ligature 4, composite part 2, kern pair 3, track kern 5) under
// renamed names (see AfmMetrics): one holder whose kind tells which.
package entries;

public class EntryHolder {
    public final int kind;

    public EntryHolder(int kind) {
        this.kind = kind;
    }
}
