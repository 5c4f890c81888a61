// Part of the document engine that app/layout comes from (library of unknown origin, not served): how a
// page is rendered: its mode.
package app.layout;

public class RenderOptions {
    public final int mode;

    public RenderOptions(int mode) {
        this.mode = mode;
    }
}
