// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table cell (a node of the document model).
package app.layout;

public class Cell extends TableCell {

    // Its formatting as the table layout reads and writes it.
    public final Props format = new Props();

    public Props getProperties() {
        return format;
    }

    public Object getCellProperty(int id) {
        return format.getProperty(id);
    }
}
