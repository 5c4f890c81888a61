/*
 * Models one run of inline content placed in a line container, holding a shared SpanStyle, packed
 * bit fields in extraFlags and an optional SpanExtra that is allocated only when layout data such
 * as an outer span, region style, grouping links, a large level or a height extra is needed.
 * Neighbour navigation returns a previous or next span only when it sits in the same container,
 * using group links instead of the plain node links once a span is grouped. Width comes from the
 * font measurement scaled by font size plus per-character spacing, and is cached in cachedWidth
 * until a split, merge or height-extra change clears it. Vertical extents combine rounded font
 * metrics, border padding, baseline shift and the extents of a text effect that is cached per
 * style. splitInto and mergeWithNext relink the node chain and update the paragraph's and
 * container's first and last span pointers.
 */
package app.layout;

import app.codec.CommonUtil;
import app.codec.Extents;
import app.codec.FontMetrics;
import app.codec.Preconditions;
import app.codec.Rect;
import app.codec.Values;
import java.util.HashMap;

/**
 * Subclasses supply getType and cloneSpan and may override the text, length, scale, padding and
 * break hooks that default here to empty or zero values.
 */
public abstract class TextSpan extends LayoutNode implements ListItem {
   public SpanStyle style;
   public short auxFlags;
   /**
    * Packed 16-bit field: low bits are single flags tested with hasFlags (1, 2, 4, 8, 16, 64 are
    * used here), bits 7 to 9 hold the three state bits, and bits 13 to 15 hold the level or the
    * escape value 7.
    */
   public short extraFlags;
   public ListItem prevSibling;
   public ListItem nextSibling;
   public int ordinal;
   /**
    * Null until ensureLayout runs; every reader checks hasLayout first so that spans without extra
    * data cost no allocation.
    */
   public SpanExtra layoutExtra;
   /**
    * Integer.MIN_VALUE means no index is assigned; isUnset and resetIndex rely on this sentinel.
    */
   public int index = Integer.MIN_VALUE;
   /**
    * Integer.MIN_VALUE means the width is not yet computed; getContentWidth fills it lazily, and
    * splitInto, mergeWithNext and setHeightExtra reset it.
    */
   public int cachedWidth = Integer.MIN_VALUE;

   /**
    * Reads bits 7 to 9 (mask 896) as a value from 0 to 7, where bit 1 is tested by isHiddenFlag,
    * bit 2 by isBold and bit 4 by isSkipped.
    */
   public final int getStateBits() {
      return this.extraFlags >> 7 & 7;
   }

   public final boolean hasOverride() {
      OverrideValue override = this.style.override;
      // The override counts as absent only when both parts still hold the Integer.MIN_VALUE
      // sentinel; one set part is enough to return true.
      return !(override.primary == Integer.MIN_VALUE && override.secondary == Integer.MIN_VALUE);
   }

   public final boolean isInFitCell() {
      if(this.getContainer() == null) {
         throw new IllegalStateException("Span.IsInCellMarkedAsFitText, container is null");
      } else {
         return ((LineContainer)this.getContainer()).isFitText();
      }
   }

   public final boolean isFloating() {
      return this.getType() == 25604 && this.getRegionStyle().getPlacement().isFloating();
   }

   public final boolean hasLayout() {
      return this.layoutExtra != null;
   }

   /**
    * Allocates at most once, so callers can invoke it before each write without losing data
    * already stored.
    */
   public final void ensureLayout() {
      if(!this.hasLayout()) {
         this.layoutExtra = new SpanExtra(this);
      }

   }

   public final int getLeftEdge() {
      return this.x + this.getLeftPadFlag();
   }

   public final boolean hasLocked() {
      return this.style.getFont().properties.special && !this.style.getFont().properties.resolved;
   }

   public final boolean isVisibleEdge() {
      int type = this.getType();
      // needsSeparator is also true for type 10783, but this check excludes that type from being a
      // visible edge.
      if(type != 10783 && this.needsSeparator()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returning on the same style skips the container invalidation; a new style invalidates the
    * container with flags 3.
    */
   public final void setStyle(SpanStyle style) {
      if(style == this.style) {
         return;
      }

      this.style = style;
      if(this.getContainer() != null) {
         this.getContainer().invalidate(3);
      }
   }

   public final TextSpan getNextSibling() {
      // Ungrouped spans use getNextNode; grouped spans follow the group link instead, and the
      // result is dropped when that span lives in another container, so callers never step across
      // containers.
      if(!this.isGrouped()) {
         return (TextSpan)this.getNextNode();
      } else {
         this.getParagraph();
         this.getContainer();
         TextSpan next;
         if(this.getNextInGroup() != null && this.getNextInGroup().getContainer() == this.getContainer()) {
            next = this.getNextInGroup();
         } else {
            next = null;
         }

         return next;
      }
   }

   public final TextSpan getPrevSibling() {
      if(!this.isGrouped()) {
         return (TextSpan)this.getPrevNode();
      } else {
         this.getParagraph();
         this.getContainer();
         TextSpan prev;
         if(this.getPrevInGroup() != null && this.getPrevInGroup().getContainer() == this.getContainer()) {
            prev = this.getPrevInGroup();
         } else {
            prev = null;
         }

         return prev;
      }
   }

   public final boolean isBold() {
      return (this.getStateBits() & 2) != 0;
   }

   public final TextSpan getOuter() {
      return !this.hasLayout()?null:this.layoutExtra.outer;
   }

   public final TextSpan getParent() {
      return this.hasLayout()?this.layoutExtra.parent:null;
   }

   /**
    * When the span is not grouped, this falls back to the raw next node without the same-container
    * check that getNextNode applies.
    */
   public final TextSpan getNextInGroup() {
      return this.isGrouped()?this.layoutExtra.nextInGroup:(TextSpan)this.next;
   }

   public final RegionStyle getRegionStyle() {
      return this.hasLayout()?this.layoutExtra.regionStyle:null;
   }

   public final TextSpan getPrevInGroup() {
      return this.isGrouped()?this.layoutExtra.prevInGroup:(TextSpan)this.prev;
   }

   /**
    * A null outer does not allocate layoutExtra; it only clears the field when extra data already
    * exists.
    */
   public final void setOuter(TextSpan outer) {
      if(outer != null) {
         this.ensureLayout();
      }

      if(this.hasLayout()) {
         this.layoutExtra.outer = outer;
      }

   }

   /**
    * Unlike setOuter, this allocates layoutExtra even for a null region style.
    */
   public final void setRegionStyle(RegionStyle regionStyle) {
      this.ensureLayout();
      if(regionStyle != this.layoutExtra.regionStyle) {
         this.layoutExtra.regionStyle = regionStyle;
         this.getContainer();
      }

   }

   public final int getFontSize() {
      // A LayoutInfo font size wins unless it holds the Integer.MIN_VALUE sentinel, in which case
      // the style's size is used.
      return this.getLayoutInfo() != null && this.getLayoutInfo().fontSize != Integer.MIN_VALUE?this.getLayoutInfo().fontSize:this.style.fontSize;
   }

   public LinkInfo getLinks() {
      return null;
   }

   public final int getLevel() {
      // Bits 13 to 15 store levels 0 to 6 directly; the value 7 says the real level lives in
      // layoutExtra.level.
      int level = (this.extraFlags & 0xe000) >> 13;
      return level > 6?this.layoutExtra.level:level;
   }

   public final int getHeightExtra() {
      return !this.isBlockLike() || !this.hasLayout()?0:this.layoutExtra.heightExtra;
   }

   public final void setLevel(int level) {
      // Example: level 4 is stored as bits 100 in the top three bits; level 9 or -1 stores 7 and
      // keeps the actual number in layoutExtra, so out-of-range levels survive the round trip
      // through getLevel.
      if(level >= 0 && level <= 6) {
         this.setBits(57344, 13, level);
      } else {
         this.setBits(57344, 13, 7);
         this.ensureLayout();
         this.layoutExtra.level = level;
      }

   }

   public boolean hasRuler() {
      return this.style.hasRuler();
   }

   public final DocGrid getDocGrid() {
      if(this.getContainer() != null && this.usesDocGrid()) {
         // The container's parent is cast to ParagraphBlock; the grid is assigned lazily and then
         // cached on the paragraph, so later calls on any span of that paragraph reuse it.
         ParagraphBlock paragraph = (ParagraphBlock)((LineContainer)this.getContainer()).parent;
         if(paragraph.docGrid == null) {
            paragraph.getDocument().options.display.getClass();
            paragraph.docGrid = DefaultDocGrid.INSTANCE;
         }

         return paragraph.docGrid;
      } else {
         return DefaultDocGrid.INSTANCE;
      }
   }

   public NestedContent getNestedSpan() {
      return null;
   }

   /**
    * map links each source span to its copy, so after cloning a group this rewires the copy's
    * outer span and link partner to the copied counterparts rather than the originals.
    */
   public void copyLinks(HashMap map, TextSpan source) {
      if(source.getOuter() != null) {
         TextSpan outer = (TextSpan)CommonUtil.get(map, source.getOuter());
         this.setOuter(outer);
      }

      // The link is set in both directions, so the copy and its partner point at each other.
      if(source.getNextLink() != null) {
         TextSpan link = (TextSpan)CommonUtil.get(map, source.getNextLink());
         if(link != null) {
            this.setLinkTarget(link);
            link.setLinkTarget(this);
         }
      }

   }

   /**
    * Spacing comes from LayoutInfo when present (ownerSpacing if this span owns it, spacing
    * otherwise); without LayoutInfo it sums letter spacing, doc-grid spacing and the height extra,
    * each of the first two doubled when the matching hasExtra hook returns true.
    */
   public int getBaseWidth() {
      int spacing;
      if(this.getLayoutInfo() != null) {
         if(this.getLayoutInfo().owner == this) {
            spacing = this.getLayoutInfo().ownerSpacing;
         } else {
            spacing = this.getLayoutInfo().spacing;
         }
      } else {
         // Example: letterSpacing 20 with hasExtraHeight true, grid spacing 0 and no height extra
         // gives 40.
         spacing = this.style.letterSpacing * (this.hasExtraHeight()?2:1) + this.getDocGridSpacing() * (this.hasExtraWidth()?2:1) + this.getHeightExtra();
      }

      if(spacing != 0) {
         SpanStyle style = this.style;
         // When option bit 0x800 is set the rounded pixel count is converted back at 72000 / 96 =
         // 750 units per pixel, so the result is a multiple of 750.
         if((style.options & 0x800) != 0) {
            style.getUnits().getClass();
            double dpi = 96.0F;
            // snap the spacing to whole pixels at 96 dpi
            spacing = Values.round(Values.round((float)(spacing / 1000.0) / 72.0 * dpi) / dpi * 72000.0);
         }
      }

      return spacing;
   }

   public boolean hasPadding() {
      return !this.skipsPadding();
   }

   /**
    * Setting ORs the bits in; clearing masks them out; in both cases other bits of extraFlags are
    * kept.
    */
   public final void setFlag(short flag, boolean set) {
      if(set) {
         this.extraFlags = (short)((flag | this.extraFlags) & '\uffff');
      } else {
         int mask = flag & '\uffff';
         int current = this.extraFlags & '\uffff';
         this.extraFlags = (short)(~mask & current);
      }
   }

   /**
    * Only spans whose style has option bit 0x1000 take the container's grid spacing; such a span
    * must already be in a container or this throws.
    */
   public final int getDocGridSpacing() {
      if((this.style.options & 0x1000) != 0) {
         if(this.getContainer() == null) {
            throw new IllegalStateException("Span.DocGridSpacing, container is null");
         }

         return ((LineContainer)this.getContainer()).getGridSpacing();
      } else {
         return 0;
      }
   }

   /**
    * Shifts value into place, keeps only the bits inside mask and leaves all bits outside mask
    * unchanged; value bits that overflow the mask are dropped.
    */
   public final void setBits(int mask, int shift, int value) {
      this.extraFlags = (short)(mask & value << shift | this.extraFlags & '\uffff' & ~mask);
   }

   /**
    * Hidden spans report zero width without touching the cache, so unhiding later still computes a
    * fresh width if none was cached.
    */
   public int getContentWidth() {
      if(this.isHiddenFlag()) {
         return 0;
      }

      // The width is computed from the measured text width and the character count, then reused
      // until a reset to Integer.MIN_VALUE.
      if(Integer.MIN_VALUE == this.cachedWidth) {
         this.cachedWidth = this.computeSpacing(this.getTextWidth(), this.getLength());
      }

      return this.cachedWidth;
   }

   @Override
   public final boolean isUnset() {
      return this.index == Integer.MIN_VALUE;
   }

   public final void setFlagValue(boolean value) {
      this.setFlag((short)8, value);
   }

   /**
    * Only a real change toggles state bit 1; invalidate(3) includes bit 2, so the container and
    * owner block are also asked to relayout.
    */
   public final void setHidden(boolean hidden) {
      if(hidden != this.isHiddenFlag()) {
         this.setBits(896, 7, hidden?this.getStateBits() | 1:this.getStateBits() & ~1);
         this.invalidate(3);
      }

   }

   /**
    * Walks forward over visible spans; a span of type 9747 found before any span that is not a
    * visible edge makes this true, and the walk stops at the first non-edge span.
    */
   public final boolean startsWithMark() {
      for(TextSpan span = SpanNavigator.nextVisible((TextSpan)this.getNextNode()); span != null; span = SpanNavigator.nextVisible((TextSpan)span.getNextNode())) {
         if(span.getType() == 9747) {
            return true;
         }

         if(!span.isVisibleEdge()) {
            break;
         }
      }

      return false;
   }

   public Rect getRect() {
      int top;
      int height;
      // When the text flow is not 1 and the line box is at least as tall as the content, the
      // span's own top with the content height is used; otherwise the line box top and height are
      // taken.
      if(((ParagraphFormat)((ParagraphBlock)((LineContainer)this.getContainer()).parent).format).textFlow != 1 && ((LineContainer)this.getContainer()).getLineBox().getHeight() >= ((LineContainer)this.getContainer()).getContentHeight()) {
         top = this.getTop();
         height = ((LineContainer)this.getContainer()).getContentHeight();
      } else {
         top = ((LineContainer)this.getContainer()).getLineBox().top;
         height = ((LineContainer)this.getContainer()).getLineBox().getHeight();
      }

      // The border inset is taken from top and bottom: top 100, height 40 and border 2 give a
      // rectangle at y 102 with height 36.
      int border = this.style.getBorder().getWidth();
      return new Rect(this.getLeftEdge(), top + border, this.getContentWidth(), height - border * 2);
   }

   @Override
   public final boolean invalidate(int flags) {
      // The node is marked dirty for every call; only flag bit 2 spreads the invalidation to the
      // container and the owner block.
      this.markDirty();
      if((flags & 2) != 0) {
         if(this.getContainer() != null) {
            this.getContainer().invalidate(flags);
         }

         if(this.getOwnerBlock() != null) {
            this.getOwnerBlock().requestLayout();
         }
      }

      return false;
   }

   public int getBreakKind() {
      return 0;
   }

   /**
    * Starts at the outer span, not at this span, and returns the nearest ContainerSpan on the
    * outer chain, or null when the chain holds none.
    */
   public final ContainerSpan findEnclosingNode() {
      for(TextSpan span = this.getOuter(); span != null; span = span.getOuter()) {
         ContainerSpan node = span instanceof ContainerSpan ? (ContainerSpan) span : null;
         if(node != null) {
            return node;
         }
      }

      return null;
   }

   /**
    * With skipSelf false this span itself may be the match; an empty types array accepts the first
    * container found.
    */
   public final ContainerSpan findNodeOfType(boolean skipSelf, int ... types) {
      TextSpan span;
      if(skipSelf) {
         span = this.getOuter();
      } else {
         span = this;
      }

      while(span != null) {
         ContainerSpan node = span instanceof ContainerSpan ? (ContainerSpan) span : null;
         // With types given, Preconditions.indexOf must report a non-negative position for the
         // node's type for the container to match.
         if(node != null && (types.length == 0 || Preconditions.indexOf(node.getNodeType(), types.length, types) >= 0)) {
            return node;
         }

         span = span.getOuter();
      }

      return null;
   }

   public int getDefaultHash() {
      return 1517976186;
   }

   public abstract TextSpan cloneSpan();

   /**
    * Positive baseline shift lowers the bottom offset and the result is clamped at zero: trailing
    * 10, pad 2, shift 5 gives 7, while shift 20 gives 0.
    */
   public final int getBottomOffset() {
      return this.skipsPadding()?this.getTrailingWidth():(this.ignoresBaselineShift()?this.getTrailingWidth() + this.getVerticalPad():Math.max(0, this.getTrailingWidth() + this.getVerticalPad() - this.style.baselineShift));
   }

   /**
    * Position 0 gets the left pad and any position from length - 1 on gets the right pad, so a
    * one-character span gets both at position 0.
    */
   public final int getOffsetAt(int position) {
      int offset;
      if(position == 0) {
         offset = this.getLeftPadFlag();
      } else {
         offset = 0;
      }

      if(position >= this.getLength() - 1) {
         offset += this.getRightPad();
      }

      return offset;
   }

   public float getScale() {
      throw new IllegalStateException();
   }

   /**
    * Checks the nearest visible span on each side with matchesKind, so a kinds mask of 2 asks
    * whether a hard break sits directly before or after.
    */
   public final boolean hasKindNear(int kinds) {
      return matchesKind(SpanNavigator.previousVisible((TextSpan)this.getPrevNode(), null, false, false), kinds) || matchesKind(SpanNavigator.nextVisible((TextSpan)this.getNextNode()), kinds);
   }

   /**
    * Hidden spans and spans that skip padding add no extra space; otherwise both extents plus the
    * vertical pad on each side count.
    */
   public final int getExtraSpace() {
      if(!this.isHiddenFlag()) {
         return this.hasPadding()?this.getBottomExtent() + this.getTopExtent() + 2 * this.getVerticalPad():0;
      } else {
         return 0;
      }
   }

   /**
    * Inserts span before this one, copying style, outer, level, bold, position and pad flags 4 and
    * 8, and resets this span's cached width.
    */
   public final void splitInto(TextSpan span) {
      SpanList spans = this.getOwnerBlock().getSpans();
      // The span list is positioned on this span before the insert.
      spans.moveTo(this);
      spans.insert(span);
      span.setStyle(this.style);
      span.setOuter(this.getOuter());
      span.setLevel(this.getLevel());
      span.setBold(this.isBold());
      span.x = this.x;
      span.y = this.getTop();
      span.setFlag((short)4, this.hasFlags((short)4));
      span.setFlag((short)8, this.hasFlags((short)8));
      span.parent = this.getOwnerBlock();
      this.cachedWidth = Integer.MIN_VALUE;
      // Without a paragraph only the span list is updated and the node chain is left as is.
      if(!this.hasParagraph()) {
         return;
      }

      this.getParagraph();
      // isFirstInBlock is read before relinking, because after this.prev points at the new span
      // this span no longer looks first.
      boolean wasFirst = this.isFirstInBlock();
      span.setParent(this.getParagraph());
      // The new span is linked between the old previous node and this span, so the previous node's
      // next pointer must be rewritten too.
      span.next = this;
      LayoutNode prev = this.prev;
      span.prev = prev;
      if(prev != null) {
         ((TextSpan)prev).next = span;
      }

      this.prev = span;
      if(wasFirst) {
         this.getParagraph().firstSpan = span;
      }

      ((LineContainer)this.getContainer()).onSpanInserted(span);
      span.getContainer();
      this.isLastInBlock();
   }

   public TextSpan getNextLink() {
      return null;
   }

   /**
    * Mirror of getBottomOffset with the baseline shift added: leading 10, pad 2, shift 5 gives 17;
    * hidden spans give 0.
    */
   public final int getTopOffset() {
      return this.isHiddenFlag()?0:(this.skipsPadding()?this.getLeadingWidth():(this.ignoresBaselineShift()?this.getLeadingWidth() + this.getVerticalPad():Math.max(0, this.getLeadingWidth() + this.getVerticalPad() + this.style.baselineShift)));
   }

   public void onLayout() {
   }

   public int getLeadingWidth() {
      return !this.isHiddenFlag() && !this.skipsPadding()?this.getTopExtent():0;
   }

   @Override
   public final LayoutNode getNextNode() {
      this.getParagraph();
      this.getContainer();
      LayoutNode next = this.next;
      // A neighbour in another container is not returned, so iteration over getNextNode ends at
      // the container boundary.
      if((TextSpan)next != null && ((TextSpan)next).getContainer() == this.getContainer()) {
         return (TextSpan)this.next;
      }

      return null;
   }

   public int getLength() {
      return 0;
   }

   public char charAt(int position) {
      return this.getText().charAt(position);
   }

   /**
    * Only the six listed types are padded, by the style's border width; all other types return 0.
    */
   public final int getVerticalPad() {
      int type = this.getType();
      boolean padded;
      if(type != 9216 && type != 9217 && type != 9238 && type != 25604 && type != 11284 && type != 11285) {
         padded = false;
      } else {
         padded = true;
      }

      int pad;
      if(padded) {
         pad = this.style.getBorder().getWidth();
      } else {
         pad = 0;
      }

      return pad;
   }

   /**
    * True only when every bit of flags is set; a flags value of 0 returns true.
    */
   public final boolean hasFlags(short flags) {
      return (flags & this.extraFlags & '\uffff') == (flags & '\uffff');
   }

   /**
    * Skipped state is set only on visible spans, and unlike setHidden no invalidation is sent.
    */
   public final void markSkipped() {
      if(!this.isHiddenFlag()) {
         this.setBits(896, 7, this.getStateBits() | 4);
         if(this.getContainer() != null) {
            this.getContainer();
         }
      }

   }

   public boolean isEmpty() {
      return false;
   }

   public void recompute() {
   }

   @Override
   public int getWidth() {
      // Total width is left pad plus content width plus right pad; the pads come from flags 4 and
      // 8 and vanish when hidden.
      int width = this.getContentWidth();
      return this.getLeftPadFlag() + width + this.getRightPad();
   }

   public int getTextWidth() {
      return this.style.getFont().measure(this.getText());
   }

   /**
    * kinds is a bit mask and any one matching bit suffices: 1 type 10754, 2 hard break, 4 type
    * 25604, 8 ObjectSpan, 16 an override; a null span never matches.
    */
   public static boolean matchesKind(TextSpan span, int kinds) {
      return span != null && ((kinds & 1) > 0 && span.getType() == 10754 || (kinds & 2) > 0 && span.isHardBreak() || (kinds & 4) > 0 && span.getType() == 25604 || (kinds & 8) > 0 && span instanceof ObjectSpan || (kinds & 16) > 0 && span.hasOverride());
   }

   public boolean isHiddenFlag() {
      return (this.getStateBits() & 1) != 0;
   }

   public final LayoutInfo getLayoutInfo() {
      return this.hasLayout()?this.layoutExtra.layoutInfo:null;
   }

   /**
    * Type 10754 needs a separator unless hasLocked holds, types 10782, 10783, 10768 and 10770
    * always do, and 10769 does unless the nearest enclosing container has node type 70.
    */
   public final boolean needsSeparator() {
      int type = this.getType();
      if(type != 10754) {
         if(type != 10782 && type != 10783) {
            switch(type) {
            case 10768:
            case 10770:
               return true;
            case 10769:
               ContainerSpan node = this.findEnclosingNode();
               if(node == null || node.getNodeType() != 70) {
                  return true;
               } else {
                  return false;
               }
            default:
               return false;
            }
         } else {
            return true;
         }
      } else if(this.hasLocked()) {
         return false;
      } else {
         return true;
      }
   }

   public int getSpecialChar() {
      return 0;
   }

   /**
    * Backward mirror of startsWithMark, using previousVisible from the previous node.
    */
   public final boolean endsWithMark() {
      TextSpan span = SpanNavigator.previousVisible((TextSpan)this.getPrevNode(), null, false, false);

      do {
         if(span == null) {
            return false;
         }

         if(span.getType() == 9747) {
            return true;
         }

         if(!span.isVisibleEdge()) {
            break;
         }

         span = SpanNavigator.previousVisible((TextSpan)span.getPrevNode(), null, false, false);
      } while(true);

      return false;
   }

   @Override
   public final int getKind() {
      return 64;
   }

   public final boolean isHardBreak() {
      return this.getBreakKind() == 2;
   }

   /**
    * Flag 4 adds one border width on the left unless the span is hidden.
    */
   public final int getLeftPadFlag() {
      return this.hasFlags((short)4)?(!this.isHiddenFlag()?this.style.getBorder().getWidth():0):0;
   }

   public int getIndent() {
      return 0;
   }

   public boolean ignoresBaselineShift() {
      return ((LineContainer)this.getContainer()).getLayoutOptions().noBaselineShift;
   }

   public int getSubType() {
      return 0;
   }

   /**
    * Empty text width yields 0 even when spacing is non-zero; otherwise spacing is added once per
    * character and the total is clamped at zero.
    */
   public final int computeSpacing(int textWidth, int length) {
      if(this.hasScale()) {
         float fontSize = this.getFontSize();
         float scaled = fontSize * this.getScale();
         int spacing = this.getBaseWidth();
         // Scaled path: text width 200, font size 20 and scale 5 give 200 * 100 / 100 = 200, plus
         // spacing times length.
         return textWidth != 0?Math.max(0, (int)((float)textWidth * scaled / 100.0F) + spacing * length):0;
      } else {
         int fontSize = this.getFontSize();
         int spacing = this.getBaseWidth();
         if(textWidth != 0) {
            // Unscaled path: for font size 20 and a divisor of 1, scale is 100 / 20 = 5, so a text
            // width of 500 becomes 100 before spacing; all steps use integer division.
            int divisor = FontScaling.divisor(fontSize);
            int scale = 100 / (fontSize / divisor);
            return Math.max(0, divisor * textWidth / scale + spacing * length);
         } else {
            return 0;
         }
      }
   }

   public boolean isBlock() {
      return this instanceof TextRunSpan;
   }

   public TextSpan splitAt(int position) {
      throw new IllegalStateException();
   }

   public boolean skipsPadding() {
      return false;
   }

   @Override
   public final BlockNode getRootNode() {
      return this.getParagraph();
   }

   @Override
   public final boolean isSpan() {
      return true;
   }

   public final void setBold(boolean bold) {
      this.setBits(896, 7, bold?this.getStateBits() | 2:this.getStateBits() & ~2);
   }

   public SpanPart createPart(boolean first) {
      throw new IllegalStateException();
   }

   /**
    * Requires a next span; it is removed from the owner's span list, and this span inherits its
    * right-pad flag 8 and its role as last span of the container or paragraph.
    */
   public final void mergeWithNext() {
      this.cachedWidth = Integer.MIN_VALUE;
      SpanList cursor = this.getOwnerBlock().getSpans().cursor();
      cursor.moveTo((TextSpan)this.next);
      cursor.remove();
      cursor.close();
      this.setFlag((short)8, ((TextSpan)this.next).hasFlags((short)8));
      // Last-span checks on the next span must run before it is unlinked below.
      if(((TextSpan)this.next).isLastInContainer()) {
         ((LineContainer)((TextSpan)this.next).getContainer()).lastSpan = this;
      }

      if(((TextSpan)this.next).isLastInBlock()) {
         ((TextSpan)this.next).getParagraph().lastSpan = this;
      }

      ((TextSpan)this.next).setFlag((short)64, true);
      // The override of setParent turns null into the old parent's owner block, so clearParent
      // follows to really leave the removed span without a parent.
      LayoutNode removed = this.next;
      removed.host = null;
      removed.setParent(null);
      this.next.clearParent();
      // Skips the removed span and points the following node back at this span, closing the gap in
      // the chain.
      this.next = this.next.next;
      if(this.next != null) {
         this.next.prev = this;
      }
   }

   @Override
   public int getContentHeight() {
      if(this.isHiddenFlag()) {
         return 0;
      }

      return this.style.getFontMetrics().getHeight();
   }

   public boolean canSplit(boolean force) {
      return false;
   }

   @Override
   public final void setNextEntry(ListItem entry) {
      this.nextSibling = entry;
   }

   @Override
   public int getTop() {
      // The top is the container baseline minus the line box ascent, so all spans on a line share
      // it.
      return ((LineContainer)this.getContainer()).baseline - ((LineContainer)this.getContainer()).getLineBox().ascent;
   }

   @Override
   public final void setPrevEntry(ListItem entry) {
      this.prevSibling = entry;
   }

   /**
    * Before the base detach, the previous container is asked to relayout when it is a span and not
    * suspended, and a paragraph whose parent has block type 16 is refreshed.
    */
   @Override
   public void detach() {
      SpanRegistry.unregister(this);
      if(this.getContainer() != null && this.getContainer().prev != null && this.getContainer().prev.isSpan() && !this.getContainer().suspended) {
         this.getContainer().prev.requestLayout();
      }

      if(this.getParagraph() != null && ((BlockNode)this.getParagraph().parent).getBlockType() == 16) {
         this.getParagraph().refresh();
      }

      super.detach();
   }

   @Override
   public final void setExtraWidth(int value) {
   }

   @Override
   public final void setExtraHeight(int value) {
   }

   public final boolean hasOwnerBlock() {
      return this.getOwnerBlock() != null;
   }

   public final boolean hasParagraph() {
      return this.getParagraph() != null;
   }

   public boolean usesDocGrid() {
      return this instanceof TextRunSpan;
   }

   public final boolean isGridSnapped() {
      this.getView().settings.getClass();
      int options = this.style.options;
      return false;
   }

   public final boolean isInlineObject() {
      return this.getType() == 25604 && !this.getRegionStyle().getPlacement().isFloating();
   }

   public final boolean isSkipped() {
      return (this.getStateBits() & 4) != 0;
   }

   /**
    * A non-zero kind stored in layoutExtra overrides the type-derived class.
    */
   public int getKindClass() {
      if(this.hasLayout()) {
         int kind = this.layoutExtra.kind;
         if(kind != 0) {
            return kind;
         }
      }

      // Keeps only bits 10 to 12 of the type, so type 0x2C05 gives 0x0C00.
      return this.getType() & 0x1c00;
   }

   /**
    * Passing null moves the span up to the old parent's owner block rather than clearing it;
    * clearParent is the way to set the parent to null.
    */
   @Override
   public final void setParent(BlockNode parent) {
      if(parent == null) {
         BlockNode oldParent = (BlockNode)this.parent;
         if(oldParent != null) {
            parent = oldParent.getOwnerBlock();
         }
      }

      this.parent = parent;
   }

   @Override
   public boolean isContainer() {
      return false;
   }

   /**
    * A span counts as grouped only when layoutExtra holds at least one group link.
    */
   public final boolean isGrouped() {
      if(this.hasLayout()) {
         SpanExtra extra = this.layoutExtra;
         if(extra.nextInGroup != null || extra.prevInGroup != null) {
            return true;
         }
      }

      return false;
   }

   public boolean hasExtraWidth() {
      return false;
   }

   public boolean hasExtraHeight() {
      return false;
   }

   /**
    * Returns null when the style's effect spec is disabled; otherwise one TextEffect is built per
    * style key and stored in the style context's effect cache, so later spans with an equal key
    * reuse it.
    */
   public final TextEffect getTextEffect() {
      if(!this.style.getTextEffectSpec().isEnabled()) {
         return null;
      }

      SpanStyle style = this.style;
      TextEffectKey key = new TextEffectKey();
      key.style = style;
      // The lookup relies on TextEffectKey equality over the style it wraps.
      TextEffect cached = (TextEffect)CommonUtil.get((HashMap)style.context.effectCache, key);
      if(cached == null) {
         FontMetrics metrics = this.style.getFontMetrics();
         DocumentContext document = this.getDocument();
         if(document.renderer == null) {
            DocumentOptions options = document.options;
            options.getClass();
            RenderOptions renderOptions = new RenderOptions();
            int displayMode = options.display.mode;
            int mode;
            // The document renderer is created lazily once: display mode 1 maps to 1, 2 maps to 2,
            // and any other value to 0.
            if(displayMode != 1) {
               mode = 2;
               if(displayMode != 2) {
                  mode = 0;
               }
            } else {
               mode = 1;
            }

            renderOptions.mode = mode;
            renderOptions.cache = new RenderCache(10);
            document.renderer = new Rendering.Renderer(options, renderOptions);
         }

         Rendering.Renderer renderer = document.renderer;
         TextEffectSpec spec = this.style.getTextEffectSpec();
         // Shadow, glow and reflection are each added only when present and not empty; fill and
         // outline are created unconditionally.
         EffectList effects = new EffectList(false, false);
         FillEffect fill = TextEffect.createFill(spec.fill, true);
         OutlineEffect outline = TextEffect.createOutline(spec.outline);
         ShadowSpec shadow = spec.shadow;
         if(shadow != null && !shadow.isEmpty()) {
            effects.add(TextEffect.createShadow(spec.shadow, metrics, true));
         }

         GlowSpec glow = spec.glow;
         if(glow != null && !Values.isEmpty(glow.color)) {
            effects.add(TextEffect.createGlow(spec.glow, metrics, true));
         }

         ReflectionSpec reflection = spec.reflection;
         if(reflection != null && !reflection.isEmpty()) {
            effects.add(TextEffect.createReflection(spec.reflection, metrics, true));
         }

         EffectBounds bounds = new EffectBounds(0);
         EffectState state = new EffectState();
         EffectContext context = new EffectContext(bounds, renderer, state);
         SceneSpec scene = spec.scene;
         boolean useScene = spec.useScene;
         TextEffect effect = new TextEffect();
         // NaN extents mark them as not computed; getTopExtent and getBottomExtent call
         // computeExtents on first use.
         effect.bottomExtent = Double.NaN;
         effect.topExtent = Double.NaN;
         effect.metrics = metrics;
         effect.fill = fill;
         effect.outline = outline;
         effect.effects = effects;
         effect.renderer = renderer;
         effect.context = context;
         effect.scene = scene;
         effect.useScene = useScene;
         app.codec.DataUtils.putUnique((HashMap)this.style.context.effectCache, key, effect);
         return effect;
      }

      return cached;
   }

   /**
    * This copies all three state bits. When this span has a region style or parent, the target
    * gets a new layoutExtra holding only those two fields and the level, which replaces any it had.
    */
   public final void copyFormatTo(TextSpan span) {
      span.setStyle(this.style);
      span.setLevel(this.getLevel());
      span.setBits(896, 7, this.getStateBits());
      if(this.hasLayout()) {
         SpanExtra extra = this.layoutExtra;
         if(extra.regionStyle != null || extra.parent != null) {
            SpanExtra copy = new SpanExtra(span);
            span.layoutExtra = copy;
            SpanExtra source = this.layoutExtra;
            copy.regionStyle = source.regionStyle;
            copy.parent = source.parent;
            copy.level = source.level;
         }
      }

   }

   public void setLinkTarget(TextSpan span) {
   }

   @Override
   public int getHeight() {
      this.getContainer();
      return this.getContainer().getContentHeight();
   }

   @Override
   public final int getIndex() {
      return this.index;
   }

   public String getText() {
      return null;
   }

   @Override
   public final void clearParent() {
      this.parent = null;
   }

   public final boolean isInFlow() {
      return this.getType() != 0 && !this.isFloating();
   }

   public final boolean isMarked() {
      if(this.hasLayout()) {
         return this.layoutExtra.marked;
      }

      return false;
   }

   @Override
   public final void setOrdinal(int ordinal) {
      this.ordinal = ordinal;
   }

   @Override
   public final void setCollapsed(boolean collapsed) {
   }

   public boolean isBlockLike() {
      return this instanceof TextRunSpan;
   }

   @Override
   public final LayoutNode getPrevNode() {
      this.getParagraph();
      this.getContainer();
      LayoutNode prev = this.prev;
      if((TextSpan)prev != null && ((TextSpan)prev).getContainer() == this.getContainer()) {
         return (TextSpan)this.prev;
      }

      return null;
   }

   /**
    * Accepts only when the next span in the same container has the same type and kind class (5121
    * or kindClass), equal style, zero base widths, matching bold state, break kinds and flags, and
    * merged text and width that stay within limits.
    */
   public final boolean canMergeWithNext(int kindClass, boolean compareDigits) {
      if(!this.isLastInContainer() && (this.getKindClass() == 5121 || this.getKindClass() == kindClass) && !this.isBold() && ((TextSpan)this.next).getType() == this.getType()) {
         TextSpan next = (TextSpan)this.next;
         if(!(next instanceof FieldSpan) && !(next instanceof ObjectSpan) && !(next instanceof SymbolSpan) && this.getKindClass() == ((TextSpan)this.next).getKindClass()) {
            SpanStyle style = this.style;
            SpanStyle nextStyle = ((TextSpan)this.next).style;
            if(style == nextStyle || style.equals(nextStyle)) {
               if(this.getBaseWidth() != 0) {
                  return false;
               }

               if(((TextSpan)this.next).getBaseWidth() != 0) {
                  return false;
               }

               if(((TextSpan)this.next).isBold() == this.isBold()) {
                  if(this.getText() != null && ((TextSpan)this.next).getText() != null) {
                     int length = ((TextSpan)this.next).getText().length();
                     // Merged text is capped at 16382 characters: 10000 plus 6383 is rejected.
                     if(this.getText().length() + length > 16382) {
                        return false;
                     }
                  }

                  // Written as a subtraction so the sum of both widths is checked without
                  // overflowing int.
                  if(Integer.MAX_VALUE - this.getContentWidth() >= ((TextSpan)this.next).getContentWidth()) {
                     TextRunSpan run = this instanceof TextRunSpan ? (TextRunSpan) this : null;
                     if(run == null || run.getRunType() == 0) {
                        TextSpan nextSpan = (TextSpan)this.next;
                        TextRunSpan nextRun = nextSpan instanceof TextRunSpan ? (TextRunSpan) nextSpan : null;
                        if(nextRun == null || nextRun.getRunType() == 0) {
                           // Differing break kinds are tolerated only when neither is a hard break
                           // and neither equals 3.
                           if(this.getBreakKind() != ((TextSpan)this.next).getBreakKind()) {
                              if(this.isHardBreak() || ((TextSpan)this.next).isHardBreak()) {
                                 return false;
                              }

                              if(this.getBreakKind() == 3) {
                                 return false;
                              }

                              if(((TextSpan)this.next).getBreakKind() == 3) {
                                 return false;
                              }
                           }

                           // Revision flag 2 blocks merging only in containers with revisions; for
                           // type 9217 the first characters must agree on being a digit (when
                           // compareDigits) and on being NUL.
                           if((!this.getContainer().hasRevisions() || !this.hasFlags((short)2) && !((TextSpan)this.next).hasFlags((short)2))
                                 && this.hasRuler() == ((TextSpan)this.next).hasRuler()
                                 && (this.getType() != 9217 || (!compareDigits || Character.isDigit(this.getText().charAt(0)) == Character.isDigit(((TextSpan)this.next).getText().charAt(0)))
                                 && (this.getText().charAt(0) == '\0') == (((TextSpan)this.next).getText().charAt(0) == '\0'))
                                 && this.isMarked() == ((TextSpan)this.next).isMarked()
                                 && this.hasFlags((short)1) == ((TextSpan)this.next).hasFlags((short)1)) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public final void resetIndex() {
      this.index = Integer.MIN_VALUE;
   }

   public boolean hasScale() {
      return false;
   }

   @Override
   public final int getOrdinal() {
      return this.ordinal;
   }

   /**
    * Returns the container baseline adjusted by the span's vertical position and baseline shift,
    * minus a line shift that depends on text flow and alignment; spans not in flow get no line
    * shift.
    */
   public int getBaselineOffset() {
      boolean inFlow = this.isInFlow();
      int shift = 0;
      int lineShift;
      if(inFlow) {
         // Text flow 1 derives the line shift from the paragraph's vertical alignment and rounded
         // font extents; other flows ask the line box.
         if(((ParagraphFormat)((ParagraphBlock)((LineContainer)this.getContainer()).parent).format).textFlow == 1) {
            ((LineContainer)this.getContainer()).getLineBox();
            ((ParagraphFormat)((ParagraphBlock)((LineContainer)this.getContainer()).parent).format).getClass();
            LineContainer container = (LineContainer)this.getContainer();
            ParagraphFormat format = (ParagraphFormat)((ParagraphBlock)container.parent).format;
            boolean gridCompat = container.getDocument().getSettings().gridCompat;
            int verticalAlign = format.verticalAlign;
            int lineHeight = format.lineHeight;
            int ascent = CommonUtil.roundToInt(((Extents)this.style.getFontMetrics().getExtents()).ascent);
            int height = CommonUtil.roundToInt(((Extents)this.style.getFontMetrics().getExtents()).height);
            // Alignment 0 gives -ascent (plus 0.6 of the line height under grid compatibility), 1
            // gives half the height minus half the ascent (plus 0.3), 3 gives half the height,
            // others 0.
            if(verticalAlign != 0) {
               if(verticalAlign != 1) {
                  if(verticalAlign != 3) {
                     lineShift = 0;
                  } else {
                     lineShift = height / 2;
                  }
               } else {
                  lineShift = height / 2 - ascent / 2;
                  if(gridCompat) {
                     lineShift += (int)((float)lineHeight * 0.3F);
                  }
               }
            } else {
               lineShift = -ascent;
               if(gridCompat) {
                  lineShift += (int)((float)lineHeight * 0.6F);
               }
            }
         } else {
            lineShift = ((LineContainer)this.getContainer()).getLineBox().getBaselineShift(this);
         }
      } else {
         lineShift = 0;
      }

      // Example: baseline 100, alignment 0, ascent 16 and no grid compatibility give line shift
      // -16; font height 20 with position 2 adds (int)(20 * 0.15) = 3, so the result is 119 plus
      // any baseline shift.
      SpanStyle style = this.style;
      if(style != null) {
         int position = style.verticalPosition;
         if(2 == position) {
            shift = (int)(style.fontHeight * 0.15F);
         } else if(1 == position) {
            shift = (int)(style.fontHeight * -0.303F);
         }

         shift += style.baselineShift;
      }

      return ((LineContainer)this.getContainer()).baseline + shift - lineShift;
   }

   public final int getTopExtent() {
      FontMetrics metrics = this.style.getFontMetrics();
      // The rounded ascent is cached on the shared FontMetrics object with -1 as the
      // not-yet-computed marker.
      if(metrics.roundedAscent == -1) {
         metrics.roundedAscent = CommonUtil.roundToInt(metrics.getAscent());
      }

      int ascent = metrics.roundedAscent;
      TextEffect effect = this.getTextEffect();
      int extra;
      if(effect == null) {
         extra = 0;
      } else {
         double height = this.style.getFontMetrics().getHeight();
         if(Double.isNaN(effect.topExtent)) {
            effect.computeExtents();
         }

         // The effect extent is a fraction of the font height: height 20 and top extent 0.25 add
         // 5.
         extra = (int)(height * effect.topExtent);
      }

      return ascent + extra;
   }

   /**
    * Layout options come from the container when the span has no owner block, otherwise from the
    * span.
    */
   public final int getBottomExtent() {
      LayoutOptions options;
      if(this.getOwnerBlock() == null) {
         options = ((LineContainer)this.getContainer()).getLayoutOptions();
      } else {
         options = this.getLayoutOptions();
      }

      boolean legacyDescent = options.legacyDescent;
      boolean tightDescent = options.tightDescent;
      int descent;
      // The two option flags select one of four descent formulas, with the rounded descent cached
      // on the metrics like the ascent.
      if(!legacyDescent && !tightDescent) {
         int baseline = this.style.getFontMetrics().getBaseline();
         FontMetrics metrics = this.style.getFontMetrics();
         if(metrics.roundedDescent == -1) {
            metrics.roundedDescent = CommonUtil.roundToInt(metrics.getDescent());
         }

         descent = metrics.roundedDescent - metrics.getHeight() + baseline;
      } else if(legacyDescent && !tightDescent) {
         descent = this.style.getFontMetrics().getBaseline();
      } else if(tightDescent && !legacyDescent) {
         FontMetrics metrics = this.style.getFontMetrics();
         descent = CommonUtil.roundToInt(metrics.emHeight + 2.0F - metrics.getAscent());
      } else {
         int baseline = this.style.getFontMetrics().getBaseline();
         FontMetrics metrics = this.style.getFontMetrics();
         float leading = metrics.getLeading();
         descent = baseline - CommonUtil.roundToInt(metrics.getAscent() + leading - metrics.emHeight);
      }

      TextEffect effect = this.getTextEffect();
      int extra;
      if(effect == null) {
         extra = 0;
      } else {
         double height = this.style.getFontMetrics().getHeight();
         if(Double.isNaN(effect.bottomExtent)) {
            effect.computeExtents();
         }

         extra = (int)(height * effect.bottomExtent);
      }

      return descent + extra;
   }

   public final void setHeightExtra(int heightExtra) {
      // Only block-like spans keep a height extra, and a zero value on a span without layoutExtra
      // is ignored to avoid allocating it.
      if(!this.isBlockLike() || heightExtra == 0 && !this.hasLayout()) {
         return;
      }

      this.ensureLayout();
      this.layoutExtra.heightExtra = heightExtra;
      // The height extra feeds getBaseWidth, so the cached width is dropped.
      this.cachedWidth = Integer.MIN_VALUE;
   }

   /**
    * Content width plus the pads that apply at position, per getOffsetAt.
    */
   public int getWidthAt(int position) {
      int width = this.getContentWidth();
      return this.getOffsetAt(position) + width;
   }

   @Override
   public final void setIndex(int index) {
      this.index = index;
   }

   public int getGroupSize() {
      return 0;
   }

   public int getTrailingWidth() {
      if(this.isHiddenFlag()) {
         return 0;
      }

      return this.getBottomExtent();
   }

   @Override
   public final ListItem getNextEntry() {
      return this.nextSibling;
   }

   /**
    * Either a locked container or flag 16 on the span protects it.
    */
   public final boolean isProtected() {
      return this.getContainer() != null && ((LineContainer)this.getContainer()).locked || this.hasFlags((short)16);
   }

   @Override
   public final ListItem getPrevEntry() {
      return this.prevSibling;
   }

   /**
    * Flag 8 adds one border width on the right unless the span is hidden.
    */
   public final int getRightPad() {
      if(this.hasFlags((short)8) && !this.isHiddenFlag()) {
         return this.style.getBorder().getWidth();
      }

      return 0;
   }

   public final ParagraphBlock getParagraph() {
      BlockNode parent = (BlockNode)this.parent;
      return parent instanceof ParagraphBlock ? (ParagraphBlock) parent : null;
   }

   public abstract int getType();
}
