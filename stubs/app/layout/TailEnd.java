// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// end where a line starts.
package app.layout;

public class TailEnd extends LineEnd {
}
