// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// table cell (a node of the document model).
package app.layout;

public class Cell extends TableCell {
}
