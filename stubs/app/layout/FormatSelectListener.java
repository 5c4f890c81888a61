// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// label of one data point.
package app.layout;

public class FormatSelectListener {
    public final PropertyWriter properties = new PropertyWriter();
}
