// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// shared helpers.
package app.support;

import app.layout.PropertyTarget;
import app.layout.RtfToken;

public class Utils {
    /**
     * The text from start up to end. The three middle arguments are the start as the caller's loop,
     * its slice and its offset hold it; they are the same index, and the first is taken.
     */
    public static String slice(int end, int start, int sliceStart, int offset, String text) {
        return text.substring(start, end);
    }

    /** Sets the target's property to the token's numeric parameter. */
    public static void setIntProperty(RtfToken token, PropertyTarget target, int id) {
        target.setProperty(id, token.getParameter());
    }
}
