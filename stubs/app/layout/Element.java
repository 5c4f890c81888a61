// Part of the document engine that app/layout comes from (library of unknown origin, not served): the base
// of its document elements (AbstractPdfNode is one); no member of it is used.
package app.layout;

public abstract class Element {
}
