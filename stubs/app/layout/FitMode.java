// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// a text body fits its shape.
package app.layout;

public abstract class FitMode {
}
