/*
 * A text node of kind 3 covering a start..end range of a document, with no size limit in either
 * direction. Its handle shows one backtick per character, and it matches only other nodes of kind
 * 3 under the length and label rule below.
 */
package app.layout;

import app.codec.StringUtil;

public final class PlaceholderNode extends TextNode {
   public PlaceholderNode(TextDocument document, int start, int end) {
      super(document, start, end);
   }

   @Override
   public int getKind() {
      return 3;
   }

   @Override
   public int getMaxWidth() {
      return Integer.MAX_VALUE;
   }

   @Override
   public int getMaxHeight() {
      return Integer.MAX_VALUE;
   }

   @Override
   public boolean isFlexible() {
      // Only a non-empty node is flexible.
      return !this.isEmpty();
   }

   @Override
   public Handle createHandle() {
      int length = this.getLength();
      PlaceholderHandle handle;
      (handle = new PlaceholderHandle()).text = StringUtil.repeat('`', length);
      return handle;
   }

   @Override
   public boolean isSameKind(TextNode other) {
      // Matches only a node of kind 3, when this node is non-empty, both lengths are equal and the
      // source does not match the label.
      return 3 != other.getKind()
         ? false
         : (this.isEmpty() ? false : this.getLength() == other.getLength() && !TextUtil.matches(this.source, this.label));
   }

   @Override
   public int getSpecialId() {
      return -2147483644;
   }
}
