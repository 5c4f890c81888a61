// Part of the document engine that app/layout comes from (library of unknown origin, not served): a field
// code's argument in quotes, its backslashes and quotes escaped with a backslash.
package app.layout;

public class FieldQuoting {
    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
