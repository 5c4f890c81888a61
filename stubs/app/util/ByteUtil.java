// Part of the document engine that app/layout comes from (library of unknown origin, not served): byte
// helpers.
package app.util;

public class ByteUtil {
    public static byte[] empty() {
        return new byte[0];
    }
}
