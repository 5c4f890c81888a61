// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// span that holds other spans (their outer span), of a node type.
package app.layout;

public abstract class ContainerSpan extends TextSpan {
    public abstract int getNodeType();
}
