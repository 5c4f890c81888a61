// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// a document's lines are measured: a font's descent as older Word versions took it, a tight descent, and
// whether baseline shifts are ignored.
package app.layout;

public class LayoutOptions {
    public boolean legacyDescent;
    public boolean tightDescent;
    public boolean noBaselineShift;
}
