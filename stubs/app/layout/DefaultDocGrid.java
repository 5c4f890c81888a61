// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// document grid of a paragraph whose section has none: no added spacing.
package app.layout;

public final class DefaultDocGrid {
    public static final DocGrid INSTANCE = new DocGrid();
}
