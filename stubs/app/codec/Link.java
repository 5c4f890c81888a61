// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// hyperlink area of a render group: its bounds, target address, target frame and title.
package app.codec;

public class Link {
    public final Rect bounds;
    public final String href;
    public final String target;
    public final Object title;

    public Link(Rect bounds, String href, String target, Object title) {
        this.bounds = bounds;
        this.href = href;
        this.target = target;
        this.title = title;
    }
}
