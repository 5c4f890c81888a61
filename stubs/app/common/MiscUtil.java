// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// shared helpers.
package app.common;

public class MiscUtil {
    /** Whether the field code's low 8 bits are the given code, as ControlWordTables.isSpecialCode reads them. */
    public static boolean matches(int fieldCode, int code) {
        return (fieldCode & 0xFF) == code;
    }
}
