// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node that a layer map holds.
package app.layout;

public class ChildNode {
}
