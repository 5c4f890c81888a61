// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// shape grows to fit its text.
package app.layout;

public class ShapeFit extends FitMode {
}
