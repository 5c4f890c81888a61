// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a group of inline content that text is written into.
package app.layout;

public class InlineGroup {
}
