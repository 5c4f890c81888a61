// Part of the document engine that app/layout comes from (library of unknown origin, not served): neither
// text nor shape is fitted.
package app.layout;

public class NoFit extends FitMode {
}
