// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// document's styles.
package app.layout;

public class DocumentStyle {
}
