// Stand-in for the carried library code's shared helpers (outlined calls under a renamed name); here
// only putEntries, which data binding's layout-id lookup (LayoutIds) calls: it maps each id to its tag.
package app.codec;

import java.util.Map;

public class MessageFormatter {
    public static void putEntries(int id1, Map<Integer, String> map, String tag1, int id2, String tag2) {
        map.put(id1, tag1);
        map.put(id2, tag2);
    }
}
