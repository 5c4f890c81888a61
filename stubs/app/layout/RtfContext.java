// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// an RTF reader shares with its group handlers: the document, the writer whose current state holds the
// properties being read, the section listener that the reader's caller hands in, the page border being
// read, and the revision author and date last read.
package app.layout;

import app.common.DateTime;

public class RtfContext {
    public final Object document;
    public final Writer writer = new Writer();
    public SectionListener sectionListener;
    /** The border that the border words after a page border word (\pgbrdrl ...) describe. */
    public PropertyTarget border;
    public String revisionAuthor;
    public DateTime revisionDate;

    public RtfContext(Object document) {
        this.document = document;
    }

    /** Puts a new border in the target's property: the border words that follow go into it. */
    public void readPageBorder(PropertyTarget target, int id) {
        border = new PropertyTarget();
        target.setProperty(id, border);
    }

    /** Told when \sectd has reset the section properties. */
    public interface SectionListener {
        void onSection(PropertyTarget properties, Object source);
    }

    public static class Writer {
        private final State state = new State();

        public State getState() {
            return state;
        }
    }

    public static class State {
        private final PropertyTarget properties = new PropertyTarget();

        public PropertyTarget getProperties() {
            return properties;
        }
    }
}
