// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// document's settings: its compatibility mode (the Word version that it is laid out as: 11 for 2003,
// 12 for 2007, 14 for 2010, 15 for 2013 and later).
package app.layout;

public class DocumentSettings {
    public final Compatibility compatibility = new Compatibility();

    public static class Compatibility {
        public int mode = 15;
    }

    // The layout option under which a frame's tables leave out the allowance for a cell's edge.
    public final LayoutFlags layoutFlags = new LayoutFlags();

    public static class LayoutFlags {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
