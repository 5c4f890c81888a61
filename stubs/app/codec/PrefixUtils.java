// Part of the carried XML library's StAX-to-DOM builder (DataUtils.parseToDom): whether a namespace prefix is absent.
package app.codec;

public final class PrefixUtils {
    public static boolean isEmpty(String prefix) {
        return prefix == null || prefix.length() == 0;
    }
}
