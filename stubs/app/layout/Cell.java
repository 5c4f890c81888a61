// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table cell.
package app.layout;

public class Cell {
}
