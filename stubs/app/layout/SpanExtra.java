// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// a span holds beyond the usual: its group links, outer and parent spans, region style, layout info, a
// level above 6, added height, a kind and a mark.
package app.layout;

public class SpanExtra {
    public final TextSpan owner;
    public TextSpan nextInGroup;
    public TextSpan prevInGroup;
    public TextSpan outer;
    public TextSpan parent;
    public RegionStyle regionStyle;
    public LayoutInfo layoutInfo;
    public int level;
    public int heightExtra;
    public int kind;
    public boolean marked;

    public SpanExtra(TextSpan owner) {
        this.owner = owner;
    }
}
