// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// list of formats (list numbering) that a node uses.
package app.layout;

public class FormatList {
}
