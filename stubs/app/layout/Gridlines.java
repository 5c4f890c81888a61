// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// axis' gridlines.
package app.layout;

public class Gridlines {
    public final FillData format = new FillData();
}
