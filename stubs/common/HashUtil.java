// Part of the document engine that app/layout comes from (library of unknown origin, not served): hashes.
package common;

public class HashUtil {
    public static int hash(double value) {
        return Double.hashCode(value);
    }
}
