package app.layout;

/**
 * A layout node with indexed items, a peer, a binding and a settable source item.
 */
public interface LayoutTarget extends LayoutNode {
   LayoutItem getItem(int index);

   LayoutPeer getPeer();

   LayoutBinding getBinding();

   void setSource(LayoutItem source);

   LayoutItem getSource();
}
