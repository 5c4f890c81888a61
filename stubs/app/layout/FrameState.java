// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// export's frame state.
package app.layout;

public class FrameState {
    public static boolean sameFormatting(RunProperties a, RunProperties b) {
        return a.attributes.equals(b.attributes);
    }
}
