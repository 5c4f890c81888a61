// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads a
// chart's table:table into its cell grid (header rows, rows and row groups in order; repeated rows and
// cells repeated).
package app.layout;

/**
 * Walks the current element's children into the grid: each table-row becomes one CellRow, added
 * once per number-rows-repeated (the same object each time), elements named table-*rows or
 * table-row-group recurse, and others are skipped; cells repeat likewise.
 */
public class TableReader {
    public static void read(OdfReader reader, CellGrid grid) {
        readRows(reader, grid, reader.xml.token.localName());
    }

    private static void readRows(OdfReader reader, CellGrid grid, String parent) {
        OdfXmlReader xml = reader.xml;
        while (xml.moveToElement(0, parent)) {
            String name = xml.token.localName();
            if (name.equals("table-row")) {
                int repeat = 1;
                while (xml.moveToNextAttribute(true)) {
                    if (xml.token.localName().equals("number-rows-repeated")) {
                        repeat = xml.readInt();
                    }
                }
                CellRow row = readCells(xml);
                for (int i = 0; i < repeat; i++) {
                    grid.rows.add(row);
                }
            } else if (name.startsWith("table-") && name.endsWith("rows") || name.equals("table-row-group")) {
                readRows(reader, grid, name);
            } else {
                xml.skip();
            }
        }
    }

    private static CellRow readCells(OdfXmlReader xml) {
        CellRow row = new CellRow();
        while (xml.moveToElement(0, "table-row")) {
            int repeat = 1;
            String type = null;
            String value = null;
            while (xml.moveToNextAttribute(true)) {
                switch (xml.token.localName()) {
                    case "number-columns-repeated":
                        repeat = xml.readInt();
                        break;
                    case "value-type":
                        type = xml.token.value();
                        break;
                    case "value":
                        value = xml.token.value();
                        break;
                    default:
                        break;
                }
            }
            String text = xml.readText();
            boolean isString = "string".equals(type);
            CellEntry cell = type == null ? CellEntry.EMPTY
                    : new CellEntry(value != null && !isString ? value : text, new CellValue(text, isString));
            for (int i = 0; i < repeat; i++) {
                row.cells.add(cell);
            }
        }
        return row;
    }
}
