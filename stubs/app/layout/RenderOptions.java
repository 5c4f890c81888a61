// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// a document or page is drawn: its mode (0 colour, 1 grey, 2 black and white) and the cache of drawn pieces.
package app.layout;

public class RenderOptions {
    public int mode;
    public RenderCache cache;

    public RenderOptions() {
    }

    public RenderOptions(int mode) {
        this.mode = mode;
    }
}
