// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// OfficeArt drawing group that a document's shape records belong to: the blips written so far.
package app.layout;

public class EscherContext {
    public int blipCount;
}
