// Stand-in for a decoding library's argument check (library of unknown origin, not served).
package decodeconfig;

public class Validation {
    public static void check(Object source) {
        if (source == null) {
            throw new NullPointerException("source == null");
        }
    }
}
