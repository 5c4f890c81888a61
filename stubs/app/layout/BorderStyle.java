// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's border.
package app.layout;

public class BorderStyle {
}
