// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// shared helpers.
package app.common;

public class MiscUtil {
    /** Whether the field code's low 8 bits are the given code, as ControlWordTables.isSpecialCode reads them. */
    public static boolean matches(int fieldCode, int code) {
        return (fieldCode & 0xFF) == code;
    }

    // A hyperlink's address ("file.doc#bookmark") before its '#' and the place after it ("" for none).
    public static String getAddress(String link) {
        int hash = link.indexOf('#');
        return hash < 0 ? link : link.substring(0, hash);
    }

    public static String getSubAddress(String link) {
        int hash = link.indexOf('#');
        return hash < 0 ? "" : link.substring(hash + 1);
    }
}
