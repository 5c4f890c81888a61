// Part of the document engine that app/layout comes from (library of unknown origin, not served): text
// comparisons of nodes.
package app.layout;

public final class TextUtil {
    /** Whether both texts are there and the same, case aside. */
    public static boolean matches(String text, String other) {
        return text != null && text.equalsIgnoreCase(other);
    }
}
