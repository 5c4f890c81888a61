// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// parser's reader, and the readers that an inner reader stands in for.
package app.layout;

import java.util.ArrayDeque;

public class XmlParser {
    public XmlChartReader reader;
    public final ArrayDeque<XmlChartReader> readerStack = new ArrayDeque<>();
}
