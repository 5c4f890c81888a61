// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// spreadsheet column's index from its letters (A 0, Z 25, AA 26).
package app.layout;

public class SheetLookup {
    public static int indexOf(String letters) {
        int column = 0;
        for (char c : letters.toUpperCase(java.util.Locale.ROOT).toCharArray()) {
            column = column * 26 + c - 'A' + 1;
        }
        return column - 1;
    }
}
