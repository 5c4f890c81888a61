// Part of the document engine that app/layout comes from (library of unknown origin, not served): OfficeArt
// property helpers: a boolean property's bit in its group's packed value (the group's last id is bit 0),
// group shape kinds, segment values, and the text insets (129-132) moved to the shape's inset attributes
// (4143-4146).
package app.layout;

public class ArtUtil {
    public static int flagMask(int id) {
        return 1 << ((id | 0x3F) - id);
    }

    /** Whether the build kind makes a group (kind 35). */
    public static boolean isGroupKind(int kind) {
        return kind == 35;
    }

    public static ShortValue toShortValue(int value) {
        return new ShortValue(value);
    }

    public static void normalize(PropertyTable attributes) {
        for (int side = 0; side < 4; side++) {
            if (attributes.contains(129 + side)) {
                attributes.put(4143 + side, attributes.get(129 + side));
                attributes.remove(129 + side);
            }
        }
    }
}
