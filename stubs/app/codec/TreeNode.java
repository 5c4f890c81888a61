// Part of the document engine that app/layout comes from (library of unknown origin, not served): a node of
// the tree that a NodeVisitor walks; no member of it is used.
package app.codec;

public abstract class TreeNode {
}
