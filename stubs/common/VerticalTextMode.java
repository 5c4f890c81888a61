// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// text runs in a vertical text box.
package common;

public class VerticalTextMode {
}
