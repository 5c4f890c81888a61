// Part of the document engine that app/layout comes from (library of unknown origin, not served): link
// and path helpers.
package app.util;

public class PathUtil {
    /** Whether the text is an absolute URI (a scheme of two letters or more, then a colon). */
    public static boolean isUri(String text) {
        return text.matches("[A-Za-z][A-Za-z0-9+.-]+:.*");
    }

    /** Whether the text is a local path: a drive ("C:\\..."), or a rooted path. */
    public static boolean isLocalPath(String text) {
        return text.matches("[A-Za-z]:[\\\\/].*") || text.startsWith("/");
    }

    /** The path and what follows it (a location in the target, after a "#"); either may be empty. */
    public static String combine(String path, String suffix) {
        return suffix == null || suffix.isEmpty() ? path : path + "#" + suffix;
    }
}
