// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// object's embedded data, and whether it is linked (kept outside the document).
package app.layout;

public class EmbeddedData {
    public boolean linked;
}
