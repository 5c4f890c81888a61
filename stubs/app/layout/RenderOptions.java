// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// a document is drawn: its mode (0 colour, 1 grey, 2 black and white) and the cache of drawn pieces.
package app.layout;

public class RenderOptions {
    public int mode;
    public RenderCache cache;
}
