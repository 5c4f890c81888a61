// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// a content element of a WordprocessingML writer.
package app.layout;

public class ContentElement {
}
