// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// styles that take part in one element's cascade, and their declarations in cascade order.
package app.layout;

import java.util.ArrayList;
import java.util.Comparator;

public class OutputBuilder {
    public final ArrayList<Entry> entries = new ArrayList<>();

    /** level 2 marks defaults and presentational hints, which lose to level 0 in the same origin. */
    public void add(Style style, int level, Origin origin) {
        entries.add(new Entry(style, level, origin));
    }

    /**
     * Adds every declaration to the builder, each over those before it: the normal ones by origin (user
     * agent first), level 2 before level 0, else in the order added; then the !important ones, the
     * origins the other way round.
     */
    public void writeTo(DeclarationBuilder builder) {
        for (int pass = 0; pass < 2; pass++) {
            Comparator<Entry> byOrigin = Comparator.comparing(entry -> entry.origin);
            ArrayList<Entry> order = new ArrayList<>(entries);
            order.sort((pass == 0 ? byOrigin : byOrigin.reversed()).thenComparingInt(entry -> -entry.level));
            for (Entry entry : order) {
                for (Declaration declaration : entry.style.declarations) {
                    if (declaration.important == (pass == 1)) {
                        builder.add(declaration);
                    }
                }
            }
        }
    }

    static final class Entry {
        final Style style;
        final int level;
        final Origin origin;

        Entry(Style style, int level, Origin origin) {
            this.style = style;
            this.level = level;
            this.origin = origin;
        }
    }
}
