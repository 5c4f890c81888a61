// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// list table that an RTF reader is reading: its list overrides, in order.
package app.layout;

import java.util.ArrayList;

public class ListTableState {
    public final Overrides overrides = new Overrides();

    public static class Overrides {
        public final ArrayList<ListOverride> items = new ArrayList<>();

        public void add(ListOverride override) {
            items.add(override);
        }
    }
}
