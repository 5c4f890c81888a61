// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// set of formats (a style set) that a node uses.
package app.layout;

public class FormatSet {
}
