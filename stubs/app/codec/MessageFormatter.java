// Stand-in for the carried library code's shared helpers (outlined calls under a renamed name): putEntries, which
// data binding's layout-id lookup (LayoutIds) calls: it maps each id to its tag; appendAll and concatToString, which
// DataUtils builds a DOCTYPE and an error message with.
package app.codec;

import java.util.Map;

public class MessageFormatter {
    public static void putEntries(int id1, Map<Integer, String> map, String tag1, int id2, String tag2) {
        map.put(id1, tag1);
        map.put(id2, tag2);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static String concatToString(StringBuilder builder, String first, String second, String third, String fourth) {
        appendAll(builder, first, second, third, fourth);
        return builder.toString();
    }
}
