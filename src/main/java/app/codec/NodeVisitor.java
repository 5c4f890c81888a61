/*
 * Callback base; subclasses define process to act on one TreeNode.
 */
package app.codec;

public abstract class NodeVisitor
{
    public abstract void process(TreeNode treeNode);
}
