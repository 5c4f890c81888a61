// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// handler of one RTF group, which the reader hands the group's control words.
package app.layout;

public abstract class RtfHandlerBase {
    public final RtfContext context;
    /** Set while the group is passed over; a handler then takes no word. */
    public boolean skipped;

    /** The int is the parent group's index, which the reader keeps itself. */
    public RtfHandlerBase(RtfContext context, int parentIndex) {
        this.context = context;
    }

    /** Called when the group opens. */
    public void onStart(RtfToken token) {
    }

    /** A word of the group: the handler's own words first, then its property words, else unknown. */
    public void onKeyword(RtfToken token) {
        if (!handleSpecialControl(token) && !handleControlWord(token)) {
            onUnknownKeyword(token);
        }
    }

    /** False leaves the word to other handlers. */
    public boolean handleSpecialControl(RtfToken token) {
        return false;
    }

    /** False leaves the word to other handlers. */
    public boolean handleControlWord(RtfToken token) {
        return false;
    }

    /** The handler for a nested group, or null where this group has none of that kind. */
    public RtfHandlerBase createChild(NamedValue group) {
        return null;
    }

    /** A reader passes over the words that it doesn't know. */
    public void onUnknownKeyword(RtfToken token) {
    }
}
