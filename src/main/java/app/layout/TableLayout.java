/*
 * Computes column widths for a table in two passes and writes them back into its cells.
 * computeLayout first gathers a minimum and maximum content width for every grid column from
 * measureCell, which walks cell contents through accumulateSize. It then spreads spanning cells
 * over their columns and derives the table's own minimum and maximum, which stay cached in size
 * while dirty is false. When the table is auto-fit, it asks measureWidth for the space the
 * container offers, picks a table width, hands out the surplus or reclaims the overrun by column
 * kind, and stores each cell's summed width. Finally the outermost layout asks every nested table
 * found during measuring to update its own layout.
 */
package app.layout;

import app.codec.Base64;
import app.codec.FontMetrics;
import app.codec.TextAppender;
import app.codec.Units;
import app.text.TextMetrics;
import java.util.ArrayList;
import java.util.Collections;

/**
 * All working state lives in public fields. The first phase of computeLayout leaves columns,
 * spanCells, nestedTables and size in place for later calls, while the auto-fit phase recomputes
 * the width fields each time it runs.
 */
public final class TableLayout {
   /**
    * One slot per grid column, sized from table.getColumnCount(). Each slot keeps raw bounds and a
    * preference taken from single-column cells, plus effective copies that spanning cells may
    * raise.
    */
   public ColumnSlot[] columns;
   public final Table table;
   /**
    * Width offered by the container, less the table indent, capped at 6000.
    */
   public double availableWidth;
   /**
    * Chosen table width, never below size.minWidth.
    */
   public double tableWidth;
   /**
    * Width still to hand out. A negative value means the columns, at their current widths, overrun
    * the table.
    */
   public double remainingWidth;
   /**
    * While true, the next computeLayout rebuilds columns, spans and size. The rebuild clears it,
    * and nothing in this class sets it again.
    */
   public boolean dirty = true;
   /**
    * Filled by the auto-fit pass: type-1 columns feed fixedCount, fixedWidthSum and
    * fixedHeightSum, type-2 columns feed percentCount and percentSum, and type-3 columns feed
    * autoCount and autoHeightSum.
    */
   public int fixedCount;
   public int autoCount;
   public int percentCount;
   public double fixedWidthSum;
   public double fixedHeightSum;
   public double autoHeightSum;
   public double percentSum;
   /**
    * Set on layouts that accumulateSize builds for inner tables, so that they skip the
    * updateLayout calls on their own nested tables.
    */
   public boolean nested;
   /**
    * Word-in-progress flag and width used while accumulateSize scans text runs.
    */
   public WordState wordState;
   public ArrayList spanCells;
   public ArrayList nestedTables;
   /**
    * exactCell is the last cell whose fixed preferred width set a column preference. tallestCell
    * is the last cell that raised a column's maximum. Both are shared across all columns and reset
    * only when the layout is rebuilt.
    */
   public Cell exactCell;
   public Cell tallestCell;
   public boolean hasPercentColumns;
   /**
    * Widest table width implied by any percent-width spanning cell, computed as its content width
    * times 100 over its percent.
    */
   public double maxPercent;
   /**
    * Table minimum and maximum width returned by computeLayout.
    */
   public Size size;
   public double width;

   /**
    * A table without a parent is rejected here because the auto-fit pass calls measureWidth on
    * table.getParentNode().
    */
   public TableLayout(Table table) {
      if (table.getParentNode() != null) {
         this.table = table;
      } else {
         throw new IllegalStateException("The table must be in the document tree before it can be updated.");
      }
   }

   /**
    * Returns the width available inside a container, chosen by its node type; any type not handled
    * here throws. The section ancestor is fetched before the switch, although the cell, block and
    * case-37 branches do not read it.
    */
   public static double measureWidth(CompositeNode node) {
      Section section = (Section)node.getAncestor(2);
      switch(node.getNodeType()) {
      case 3: {
         section.getPageSetup();
         Section parentSection = section.getSection();
         PropertyTarget attributes = section.attributes;
         Settings settings = parentSection.settings;
         int defaultValue = (Integer)parentSection.getDefaults().attributes.get(2210);
         Metrics metrics = new Metrics(attributes, settings, defaultValue);
         // The gutter is subtracted only when the two measured values sum above zero.
         int first = metrics.measure(0, 1, true);
         boolean hasGutter = metrics.measure(2, 1, true) + first > 0;
         PropertyTarget sectionAttributes = section.attributes;
         int gutter = hasGutter ? (Integer)sectionAttributes.get(2312) : 0;
         // Text width is attribute 2260 minus 2280, 2290 and the gutter, divided by 20. For
         // example, 12240 - 1440 - 1440 - 0 gives 9360, and 9360 / 20 gives 468.
         double result = ((Integer)sectionAttributes.get(2260) - (Integer)sectionAttributes.get(2280) - (Integer)sectionAttributes.get(2290) - gutter) / 20.0;
         PageSetup grid = section.getPageSetup();
         // The column list is created on first use and attached to the page setup, so later calls
         // see the same list.
         if (grid.columns == null) {
            GridList created = new GridList(9, false);
            created.owner = grid;
            grid.columns = created;
         }

         GridList columnList = grid.columns;
         if (columnList != null && columnList.getCount() > 0) {
            if (section.attributes.isEvenlySpaced()) {
               // Evenly spaced columns share the text width after the gaps are removed
               PropertyTarget columnAttributes = section.attributes;
               columnAttributes.isEvenlySpaced();
               int columnGutter = hasGutter ? (Integer)columnAttributes.get(2312) : 0;
               int available = (Integer)columnAttributes.get(2260) - (Integer)columnAttributes.get(2280) - (Integer)columnAttributes.get(2290) - columnGutter;
               // There is one gap fewer than the column count, and never fewer than zero. For
               // example, with 9360 available, a column count and list count of 2 and spacing 720:
               // (9360 - 720) / 2 / 20 = 216.
               int gaps = Math.max(columnAttributes.getColumnCount() - 1, 0);
               return (available - columnAttributes.getColumnSpacing() * gaps) / columnList.getCount() / 20.0;
            }

            // For uneven columns, the result becomes the narrowest column spec width, but never
            // more than the text width computed above.
            for(int index = 0; index < columnList.getCount(); ++index) {
               PageSetup owner = (PageSetup)columnList.owner;
               ColumnList specs = (ColumnList)owner.source.attributes.getProperty(2380);
               // If property 2380 holds no spec list, one is built, padded or trimmed to one
               // ColumnSpec per grid column, and stored before its width is read.
               if (specs == null) {
                  specs = new ColumnList();
                  int count = columnList.getCount();
                  if (specs.columns.size() < count) {
                     while(specs.columns.size() < count) {
                        ColumnSpec spec = new ColumnSpec();
                        TextAppender.append(specs.columns, spec);
                     }
                  } else {
                     while(specs.columns.size() > count) {
                        int last = specs.columns.size() - 1;
                        specs.columns.remove(last);
                     }
                  }

                  owner.source.attributes.setProperty(2380, specs);
               }

               // Spec widths share the divide-by-20 scale used for the text width, so the
               // comparison below is like for like.
               double columnWidth = specs.get(index).width / 20.0;
               if (columnWidth < result) {
                  result = columnWidth;
               }
            }
         }

         return result;
      }
      case 4:
         return section.getPageSetup().getContentWidth();
      case 7:
         // A cell container reports the width from its own properties.
         return ((Cell)node).getProperties().getWidth();
      case 18: {
         ShapeNode block = (ShapeNode)node;
         Indent indent = new Indent(block);
         CompositeNode container;
         // Indent kind 2 defers to the nearest enclosing node of type 3 or 4 and measures that
         // node recursively. Other kinds, or a block with no such ancestor, measure the block
         // itself.
         if (indent.kind == 2) {
            container = block.getParentNode();

            while(container != null && container.getNodeType() != 3 && container.getNodeType() != 4) {
               container = container.getParentNode();
            }
         } else {
            container = null;
         }

         if (container != null) {
            return measureWidth(container);
         }

         // The block's own width is its width less the indent value and any positional offset. For
         // example, 400 - 20 - 10 gives 370.
         double result = block.getWidth() - indent.value;
         Props position = block.getPositionProperties();
         if (position.hasOffset()) {
            result -= position.getOffset();
         }

         // The 0.75 allowance is added in every case except when the document's layout flag is
         // enabled and the block is not inside a cell.
         boolean flagged = block.getDocument() != null && block.getDocument().settings.layoutFlags.isEnabled();
         boolean inCell = block.getAncestor(7) != null;
         if (flagged && !inCell) {
            return result;
         }

         return result + 0.75;
      }
      case 19:
         return section.getPageSetup().getContentWidth();
      case 20:
         // For story kind 1, if the options (created on first use) report mode 3, the document's
         // last section supplies the width instead.
         if (((StoryNode)node).storyKind == 1) {
            PageSetup pageSetup = section.getPageSetup();
            if (pageSetup.options == null) {
               pageSetup.options = new GridList(pageSetup.source);
            }

            if (pageSetup.options.getMode() == 3) {
               section = section.getDocument().getLastSection();
            }
         }

         return section.getPageSetup().getContentWidth();
      case 37:
         // Type 37 is accepted only for a TableContainer, which is measured against the first
         // section of the document.
         if (!(node instanceof TableContainer)) {
            throw new IllegalStateException("Unexpected table container.");
         }

         return node.getDocument().getFirstSection().getPageSetup().getContentWidth();
      default:
         throw new IllegalStateException("Unexpected table container.");
      }
   }

   /**
    * Maps a logical grid column to the cell that starts there by summing cell spans along the row.
    * With spans 2 and 1, column 0 gives the first cell, column 2 gives the second, and column 1
    * gives null because it falls inside the first span. An out-of-range row or a negative column
    * also gives null, and any exception is rethrown wrapped.
    */
   public static Cell cellAt(Table table, int column, int row) {
      try {
         if (row >= 0 && row < table.getRows().getCount()) {
            if (column < 0) {
               return null;
            }

            NodeCollection cells = table.getRows().get(row).getChildren();
            ChildIterator iterator = new ChildIterator(cells);
            int position = 0;

            while(iterator.hasNext()) {
               Cell cell = (Cell)iterator.next();
               if (position == column) {
                  return cell;
               }

               // Positions only increase, so once past the target no later cell can start there.
               if (position >= column) {
                  break;
               }

               position += cell.format.getSpan();
            }

            return null;
         }

         return null;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Raises target's minimum and maximum width with one content node. Type 5 handles nested
    * tables, type 8 measures a paragraph's words, shapes and indents, type 28 recurses into
    * descendants, and every other type is ignored.
    */
   public final void accumulateSize(ModelNode node, Size target) {
      switch(node.getNodeType()) {
      case 5: {
         Table nestedTable = (Table)node;
         // The inner table is laid out through its own nested layout, including its auto-fit pass
         // when it is auto-fit. Only its bounds feed this cell, and the table is recorded so that
         // computeLayout can update it later.
         TableLayout nestedLayout = new TableLayout(nestedTable);
         nestedLayout.nested = true;
         Size nestedSize = nestedLayout.computeLayout();
         target.minWidth = Math.max(target.minWidth, nestedSize.minWidth);
         target.maxWidth = Math.max(target.maxWidth, nestedSize.maxWidth);
         TextAppender.append(this.nestedTables, nestedTable);
         return;
      }
      case 8: {
         Paragraph row = (Paragraph)node;
         WordState state = this.wordState;
         NodeCollection children = row.getChildNodes();
         ChildIterator iterator = new ChildIterator(children);
         // Only children at depth 0 are measured. Type 22 opens a level and type 23 closes it, so
         // content after a type-23 node counts again. A FieldEnd closes the level only when it has
         // no separator, because otherwise type 23 already closed it.
         int fieldDepth = 0;
         double total = 0.0;
         double longest = 0.0;

         while(iterator.hasNext()) {
            ModelNode child = (ModelNode)iterator.next();
            switch(child.getNodeType()) {
            case 22:
               ++fieldDepth;
               break;
            case 23:
               --fieldDepth;
               break;
            case 24:
               if (!((FieldEnd)child).hasSeparator) {
                  --fieldDepth;
               }
               break;
            default:
               if (fieldDepth == 0) {
                  int type = child.getNodeType();
                  if (type == 17 || type == 18) {
                     ShapeNode shape = (ShapeNode)child;
                     // A shape counts when it is inline, or when its block type is 2 and attribute
                     // 4098 is 0. Its width raises both the longest item and the running line
                     // total.
                     if (shape.isInline() || shape.getBlockType() == 2 && (Integer)shape.getAttribute(4098) == 0) {
                        longest = Math.max(longest, shape.getWidth());
                        total += shape.getWidth();
                     }
                  } else if (type == 21) {
                     TextRun run = (TextRun)child;
                     TextMetrics font = run.getFont();
                     FontMetrics metrics = run.getDocument().getFontCache().getMetrics(font.getName(), (float)font.getSize(), font.getStyle());
                     String text = run.text;
                     int start = 0;
                     int length = 0;

                     // The widest unbreakable word sets the minimum width
                     for(int index = 0; index < text.length(); ++index) {
                        char ch = text.charAt(index);
                        // Any character for which Base64.isSeparator is true, or a hyphen, ends a
                        // word. Every other character extends the current word, whose start index
                        // is remembered.
                        if (!Base64.isSeparator(ch) && ch != '-') {
                           if (!state.inWord) {
                              state.inWord = true;
                              start = index;
                           }

                           ++length;
                        } else if (state.inWord) {
                           String word = text.substring(start, length + start);
                           longest = Math.max(longest, state.width += (double)metrics.measure(word));
                           state.width = 0.0;
                           state.inWord = false;
                           length = 0;
                        }
                     }

                     // A word still open at the end of the run keeps its width in state.width for
                     // the check after this child.
                     if (state.inWord) {
                        String word = text.substring(start, length + start);
                        state.width += (double)metrics.measure(word);
                     }

                     // The maximum width treats the whole run text as one unbroken line.
                     total += (double)metrics.measure(text);
                  }
               }
            }

            // After every child, any word that is still open is closed, so a word is never carried
            // from one run into the next.
            if (state.inWord) {
               longest = Math.max(longest, state.width);
               state.width = 0.0;
               state.inWord = false;
            }
         }

         // Left and right indents add to both widths, and a negative first-line indent adds its
         // magnitude. For example, left 36, right 0 and first line -18 give 54.
         TextMetrics format = row.getFormat();
         double left = format.getLeftIndent();
         double indents = format.getRightIndent() + left;
         if (format.getFirstLineIndent() < 0.0) {
            indents -= format.getFirstLineIndent();
         }

         double minimum = longest + indents;
         double maximum = total + indents;
         target.minWidth = Math.max(target.minWidth, minimum);
         target.maxWidth = Math.max(target.maxWidth, maximum);
         return;
      }
      case 28: {
         CompositeNode container = (CompositeNode)node;
         // Every descendant still inside the container is visited in document order and measured
         // by the same switch.
         for(ModelNode child = container.getFirstChild(); child != null && child.isInside(container); child = child.getNextNode()) {
            this.accumulateSize(child, target);
         }
         return;
      }
      default:
      }
   }

   /**
    * Returns the table's minimum and maximum width. The measuring phase runs only while dirty is
    * set, and the width pass runs on every call for auto-fit tables.
    */
   public final Size computeLayout() {
      Table table = this.table;
      if (this.dirty) {
         this.wordState = new WordState();
         this.spanCells = new ArrayList();
         this.nestedTables = new ArrayList();
         this.exactCell = null;
         this.tallestCell = null;
         this.hasPercentColumns = false;
         this.size = new Size();
         this.fixedCount = 0;
         this.autoCount = 0;
         this.percentCount = 0;
         // Every slot starts with an AUTO preference and zero bounds before any cell is examined.
         this.columns = new ColumnSlot[table.getColumnCount()];

         for(int index = 0; index < this.columns.length; ++index) {
            ColumnSlot slot = new ColumnSlot();
            slot.preferred = Length.AUTO;
            slot.bounds = new Size();
            this.columns[index] = slot;
         }

         for(int column = 0; column < this.columns.length; ++column) {
            ColumnSlot slot = this.columns[column];

            for(int row = 0; row < table.getRows().getCount(); ++row) {
               Cell cell = cellAt(table, column, row);
               if (cell != null) {
                  Props props = cell.getProperties();
                  // Cells whose property 3030 equals 2 add nothing to the column.
                  if ((Integer)props.getProperty(3030) != 2) {
                     int merge = (Integer)props.getProperty(3040);
                     // Merge values 0 and 1 are measured, value 2 is skipped, and any other value
                     // throws.
                     if (merge != 0 && merge != 1) {
                        if (merge != 2) {
                           throw new IllegalStateException("Unknown cell merge.");
                        }
                     } else {
                        Size bounds = slot.bounds;
                        // Every measured column has both widths of at least 0.75, even when its
                        // cells are empty.
                        bounds.minWidth = Math.max(bounds.minWidth, 0.75);
                        bounds.maxWidth = Math.max(bounds.maxWidth, 0.75);
                        // Cells spanning several columns are deferred to the span pass, so only
                        // single-column cells shape the raw bounds.
                        if (Cells.getColumnSpan(cell) > 1) {
                           SpanEntry entry = new SpanEntry();
                           entry.cell = cell;
                           entry.column = column;
                           entry.span = Cells.getColumnSpan(cell);
                           TextAppender.append(this.spanCells, entry);
                        } else {
                           Size cellSize = this.measureCell(cell);
                           // tallestCell records the cell that raises this column's maximum,
                           // before the raise is applied.
                           if (cellSize.maxWidth > bounds.maxWidth) {
                              this.tallestCell = cell;
                           }

                           bounds.minWidth = Math.max(bounds.minWidth, cellSize.minWidth);
                           bounds.maxWidth = Math.max(bounds.maxWidth, cellSize.maxWidth);
                           Length preferred = cell.getProperties().getPreferredWidth();
                           switch(preferred.type) {
                           case 2:
                              this.hasPercentColumns = true;
                              // A percent preference replaces any non-percent one and otherwise
                              // keeps the larger percent.
                              if (preferred.hasValue() && (!slot.preferred.isPercent() || preferred.getValue() > slot.preferred.getValue())) {
                                 slot.preferred = Length.percent(preferred.getValue());
                              }
                              break;
                           case 3:
                              // A fixed preference applies only while the column is not percent.
                              // It includes the cell's left and right padding and keeps the
                              // largest total seen; for example, 100 plus padding 5 and 5 gives
                              // 110.
                              if (preferred.hasValue() && !slot.preferred.isPercent()) {
                                 double preferredWidth = preferred.getValue();
                                 double padded = cell.getProperties().getLeftPadding() + preferredWidth;
                                 double total = cell.getProperties().getRightPadding() + padded;
                                 if (slot.preferred.isFixed()) {
                                    if (total > slot.preferred.getValue() || total > slot.preferred.getValue() && cell == this.tallestCell) {
                                       slot.preferred = Length.fixed(total);
                                       this.exactCell = cell;
                                    }
                                 } else {
                                    slot.preferred = Length.fixed(total);
                                    this.exactCell = cell;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            Size columnBounds = slot.bounds;
            // A fixed preference narrower than the column's content maximum falls back to AUTO,
            // unless the cell that set it is also the cell that last raised the maximum.
            if (slot.preferred.isFixed() && columnBounds.maxWidth > slot.preferred.getValue() && this.exactCell != this.tallestCell) {
               slot.preferred = Length.AUTO;
               this.exactCell = null;
            }

            // This keeps each column's maximum at or above its minimum before the spans are
            // applied.
            columnBounds.maxWidth = Math.max(columnBounds.minWidth, columnBounds.maxWidth);
         }

         this.maxPercent = 0.0;
         // Spans are applied in the order set by SpanOrder, and later spans see the effective
         // bounds left by earlier ones.
         Collections.sort(this.spanCells, new SpanOrder(10));

         // The effective preference and bounds start as copies, so the span pass changes only the
         // copies and the raw values remain available for comparison.
         for(int index = 0; index < this.columns.length; ++index) {
            ColumnSlot slot = this.columns[index];
            slot.effective = slot.preferred;
            Size copy = new Size();
            copy.minWidth = slot.bounds.minWidth;
            copy.maxWidth = slot.bounds.maxWidth;
            slot.effectiveBounds = copy;
         }

         // Spread the widths of cells spanning several columns over those columns
         for(int index = 0; index < this.spanCells.size(); ++index) {
            SpanEntry entry = (SpanEntry)this.spanCells.get(index);
            Cell cell = entry.cell;
            Length preferred = cell.getProperties().getPreferredWidth();
            if (!preferred.hasValue()) {
               preferred = Length.AUTO;
            }

            Size cellSize = this.measureCell(cell);
            double cellMin = cellSize.minWidth;
            // The cell gains one cell spacing here and loses one for each column it covers, so the
            // net change is minus (span - 1) spacings. For example, a span of 3, spacing 2 and
            // minimum 100 give 102, then 96.
            cellSize.minWidth = table.getCellSpacing() + cellMin;
            double cellMax = cellSize.maxWidth;
            cellSize.maxWidth = table.getCellSpacing() + cellMax;
            int remaining = entry.span;
            int first = entry.column;
            int end = first;
            boolean allPercent = true;
            boolean allFixed = true;
            boolean hasFlexible = false;
            double maxSum = 0.0;
            double fixedSum = 0.0;
            double percentTotal = 0.0;
            double minSum = 0.0;

            // The covered columns are classified and their effective bounds summed. A fixed column
            // without a value counts as flexible, and the walk stops at the last grid column even
            // if the span runs past it.
            while(end < this.columns.length && remaining > 0) {
               ColumnSlot slot = this.columns[end];
               Length length = slot.preferred;
               switch(length.type) {
               case 1:
                  slot.effective = Length.AUTO;
                  allPercent = false;
                  allFixed = false;
                  hasFlexible = true;
                  break;
               case 2:
                  percentTotal = length.getValue() + percentTotal;
                  allFixed = false;
                  break;
               case 3:
                  if (length.hasValue()) {
                     fixedSum = slot.preferred.getValue() + fixedSum;
                     allPercent = false;
                  } else {
                     slot.effective = Length.AUTO;
                     allPercent = false;
                     allFixed = false;
                     hasFlexible = true;
                  }
                  break;
               default:
                  throw new IllegalStateException("Unknown length type.");
               }

               Size bounds = slot.effectiveBounds;
               minSum += bounds.minWidth;
               maxSum += bounds.maxWidth;
               cellSize.minWidth -= table.getCellSpacing();
               cellSize.maxWidth -= table.getCellSpacing();
               --remaining;
               ++end;
            }

            // A percent cell whose percent covers its columns' percents, and which spans at least
            // one non-percent column, distributes the difference. In every other case the cell is
            // treated as AUTO for the steps below.
            if (preferred.isPercent()) {
               if (!(percentTotal > preferred.getValue()) && !allPercent) {
                  double widest = Math.max(maxSum, cellSize.maxWidth);
                  // This is the table width at which the cell's percent fits its content. For
                  // example, a widest width of 150 at 50 percent gives 300.
                  this.maxPercent = Math.max(this.maxPercent, widest * 100.0 / preferred.getValue());
                  double share = preferred.getValue() - percentTotal;
                  double weight = 0.0;

                  for(int i = first; i < end; ++i) {
                     ColumnSlot slot = this.columns[i];
                     if (!slot.preferred.isPercent()) {
                        weight += slot.effectiveBounds.maxWidth;
                     }
                  }

                  for(int i = first; i < end && weight > 0.0; ++i) {
                     ColumnSlot slot = this.columns[i];
                     if (!slot.preferred.isPercent()) {
                        double columnMax = slot.effectiveBounds.maxWidth;
                        // The leftover percent is split over non-percent columns by maximum width
                        // and truncated to whole numbers, and a column that gets 0 becomes AUTO.
                        // For example, share 30 with maxima 100 and 50 gives 20, then 10.
                        int percent = (int)(share * columnMax / weight);
                        weight -= columnMax;
                        double percentValue = percent;
                        share -= percentValue;
                        if (percent > 0) {
                           slot.effective = Length.percent(percentValue);
                        } else {
                           slot.effective = Length.AUTO;
                        }
                     }
                  }
               } else {
                  preferred = Length.AUTO;
               }
            }

            // When the cell's minimum exceeds its columns' combined minimum, the columns' minimums
            // grow to absorb the difference.
            if (cellSize.minWidth > minSum) {
               // With only fixed columns, the need is split by fixed value. For example, values 60
               // and 40 with a need of 200 give 120, then 40 * 80 / 40 = 80, and no column shrinks
               // below its current minimum.
               if (allFixed) {
                  for(int i = first; i < end && fixedSum > 0.0; ++i) {
                     ColumnSlot slot = this.columns[i];
                     double current = slot.effectiveBounds.minWidth;
                     double required = cellSize.minWidth;
                     double grown = Math.max(current, slot.preferred.getValue() * required / fixedSum);
                     fixedSum -= slot.preferred.getValue();
                     cellSize.minWidth -= grown;
                     slot.effectiveBounds.minWidth = grown;
                  }
               } else {
                  double weight = maxSum;

                  for(int i = first; i < end && weight > 0.0; ++i) {
                     ColumnSlot slot = this.columns[i];
                     // When flexible columns exist and the fixed values fit in the need, each
                     // fixed column is pinned at its value and removed from the sums, so the rest
                     // of the need falls on the other columns.
                     if (slot.preferred.isFixed() && hasFlexible && fixedSum <= cellSize.minWidth) {
                        double grown = Math.max(slot.effectiveBounds.minWidth, slot.preferred.getValue());
                        fixedSum -= slot.preferred.getValue();
                        Size bounds = slot.effectiveBounds;
                        minSum -= bounds.minWidth;
                        weight -= bounds.maxWidth;
                        cellSize.minWidth -= grown;
                        bounds.minWidth = grown;
                     }
                  }

                  for(int i = first; i < end && minSum < cellSize.minWidth && weight > 0.0; ++i) {
                     ColumnSlot slot = this.columns[i];
                     if (!slot.preferred.isFixed() || !hasFlexible || !(fixedSum <= cellSize.minWidth)) {
                        Size bounds = slot.effectiveBounds;
                        // The remaining columns grow by their share of the need, weighted by
                        // maximum width. Each step is capped so that the running minimum total
                        // does not overshoot what the cell requires.
                        double grown = Math.max(bounds.minWidth, cellSize.minWidth * bounds.maxWidth / weight);
                        double current = slot.effectiveBounds.minWidth;
                        double limited = Math.min(grown, cellSize.minWidth - minSum + current);
                        Size updated = slot.effectiveBounds;
                        minSum -= updated.minWidth;
                        weight -= updated.maxWidth;
                        cellSize.minWidth -= limited;
                        updated.minWidth = limited;
                     }
                  }
               }
            }

            if (!preferred.isPercent()) {
               // A non-percent cell wider than its columns' combined maximum scales each column's
               // maximum by the same ratio. For example, a cell of 300 over maxima 100 and 50
               // gives 200, then 100.
               if (cellSize.maxWidth > maxSum) {
                  for(; first < end && maxSum > 0.0; ++first) {
                     ColumnSlot slot = this.columns[first];
                     double current = slot.effectiveBounds.maxWidth;
                     double grown = Math.max(current, cellSize.maxWidth * current / maxSum);
                     Size bounds = slot.effectiveBounds;
                     maxSum -= bounds.maxWidth;
                     cellSize.maxWidth -= grown;
                     bounds.maxWidth = grown;
                  }
               }
            } else {
               // Percent cells leave the maximums alone and only keep each one at or above its
               // minimum.
               for(; first < end; ++first) {
                  Size bounds = this.columns[first].effectiveBounds;
                  bounds.maxWidth = Math.max(bounds.minWidth, bounds.maxWidth);
               }
            }
         }

         // Percent columns draw from a shared budget of 100, so their percents past the budget are
         // cut to what is left.
         double percentLeft = 100.0;
         double autoMax = 0.0;
         double percentWidth = 0.0;

         for(int index = 0; index < this.columns.length; ++index) {
            ColumnSlot slot = this.columns[index];
            Size total = this.size;
            double totalMin = total.minWidth;
            Size bounds = slot.effectiveBounds;
            total.minWidth = totalMin + bounds.minWidth;
            total.maxWidth += bounds.maxWidth;
            if (slot.effective.isPercent()) {
               double percent = Math.min(slot.effective.getValue(), percentLeft);
               // This is the table width at which this column's percent holds its content. For
               // example, a maximum of 50 at 25 percent gives 200; the percent is floored at 1 to
               // avoid dividing by zero.
               double scaled = slot.effectiveBounds.maxWidth * 100.0 / Math.max(percent, 1.0);
               percentLeft -= percent;
               percentWidth = Math.max(percentWidth, scaled);
            } else {
               autoMax += slot.effectiveBounds.maxWidth;
            }
         }

         // Percent widths only widen the table when no enclosing cell constrains it
         Table current = table;
         boolean scalePercent = true;

         // The walk climbs from table to enclosing table while each table's width is neither fixed
         // nor percent, the enclosing cell spans one column, and the outer table's width is not
         // auto. It stops with scaling on at the first table that has a fixed width or sits in no
         // cell, or whose enclosing cell has a fixed width. It turns scaling off when it stops
         // anywhere else.
         while(current != null) {
            Length currentWidth = current.getPreferredWidth();
            if (!currentWidth.isFixed()) {
               ModelNode parent;
               for(parent = current.getParentNode(); parent != null && parent.getNodeType() != 7; parent = parent.getParentNode()) {
               }

               if (parent != null && parent.getNodeType() == 7) {
                  Cell parentCell = (Cell)parent;
                  if (!parentCell.getProperties().getPreferredWidth().isFixed()) {
                     if (!currentWidth.isPercent() && Cells.getColumnSpan(parentCell) <= 1 && !((Table)((TableRow)parentCell.getParentNode()).getParentNode()).getPreferredWidth().isAuto()) {
                        current = (Table)((TableRow)parentCell.getParentNode()).getParentNode();
                        continue;
                     }

                     scalePercent = false;
                  }
               }
            }

            current = null;
         }

         if (scalePercent) {
            // This is the width at which the non-percent columns fill the percent left over, with
            // 50 added before the division. For example, autoMax 200 and 40 percent left give
            // 20050 / 40 = 501.25.
            double scaled = (autoMax * 100.0 + 50.0) / Math.max(percentLeft, 1.0);
            this.size.maxWidth = Math.max(this.size.maxWidth, scaled);
            this.size.maxWidth = Math.max(this.size.maxWidth, percentWidth);
         }

         this.size.maxWidth = Math.max(this.size.maxWidth, this.maxPercent);
         // The frame width from Cells is added to both bounds, so size covers the whole table and
         // not just the columns.
         double frame = Cells.getFrameWidth(table);
         this.size.minWidth += frame;
         this.size.maxWidth += frame;
         // A fixed table width with a value becomes the minimum if it is larger, and the maximum
         // is set equal to the minimum.
         if (table.getPreferredWidth().isFixed() && table.getPreferredWidth().hasValue()) {
            this.size.minWidth = Math.max(this.size.minWidth, table.getPreferredWidth().getValue());
            this.size.maxWidth = this.size.minWidth;
         }

         // Both bounds are capped at 1584.
         this.size.minWidth = Math.min(this.size.minWidth, 1584.0);
         this.size.maxWidth = Math.min(this.size.maxWidth, 1584.0);
         this.dirty = false;
      }

      // Only auto-fit tables get column widths. Other tables return the cached size and leave
      // their cells as they are.
      if (table.isAutoFit()) {
         // The available space comes from whatever node contains the table, which is why the
         // constructor demands a parent.
         this.availableWidth = measureWidth(table.getParentNode()) - table.getIndent();
         this.availableWidth = Math.min(this.availableWidth, 6000.0);
         Length preferred = table.getPreferredWidth();
         // An AUTO width or a valueless width uses the content maximum up to the available space.
         // A percent takes that share of the available space, for example 50 percent of 468 is
         // 234, and a fixed value is used as it stands.
         switch(preferred.type) {
         case 1:
            this.width = Math.min(this.availableWidth, this.size.maxWidth);
            break;
         case 2:
            if (preferred.hasValue()) {
               this.width = preferred.getValue() * this.availableWidth / 100.0;
            } else {
               this.width = Math.min(this.availableWidth, this.size.maxWidth);
            }
            break;
         case 3:
            if (preferred.hasValue()) {
               this.width = preferred.getValue();
            } else {
               this.width = Math.min(this.availableWidth, this.size.maxWidth);
            }
            break;
         default:
            throw new IllegalStateException("Unknown length type.");
         }

         this.tableWidth = Math.max(this.width, this.size.minWidth);
         // The frame width is removed, so remainingWidth is measured against column space only.
         this.remainingWidth = this.tableWidth - Cells.getFrameWidth(table);

         // Every column starts at its minimum width. After this loop remainingWidth is the
         // surplus, or the overrun when negative. The counts and sums start again on each call.
         this.fixedCount = this.autoCount = this.percentCount = 0;
         this.fixedWidthSum = this.fixedHeightSum = this.autoHeightSum = this.percentSum = 0.0;
         for(int index = 0; index < this.columns.length; ++index) {
            ColumnSlot slot = this.columns[index];
            Size bounds = slot.effectiveBounds;
            // Maximums are re-clamped to minimums before the width pass reads them as weights.
            bounds.maxWidth = Math.max(bounds.minWidth, bounds.maxWidth);
            double minWidth = slot.effectiveBounds.minWidth;
            slot.width = minWidth;
            this.remainingWidth -= minWidth;
            Length effective = slot.effective;
            switch(effective.type) {
            case 1:
               ++this.fixedCount;
               this.fixedWidthSum += minWidth;
               this.fixedHeightSum += slot.effectiveBounds.maxWidth;
               break;
            case 2:
               ++this.percentCount;
               this.percentSum = effective.getValue() + this.percentSum;
               break;
            case 3:
               ++this.autoCount;
               this.autoHeightSum += slot.effectiveBounds.maxWidth;
            }
         }

         // With surplus left, every percent column widens to its percent of the column space, or
         // stays at its minimum if that is larger. This can push remainingWidth below zero.
         if (this.remainingWidth > 0.0 && this.percentCount > 0) {
            double contentWidth = this.tableWidth - Cells.getFrameWidth(table);

            for(int index = 0; index < this.columns.length; ++index) {
               ColumnSlot slot = this.columns[index];
               Length effective = slot.effective;
               if (effective.isPercent()) {
                  double grown = Math.max(slot.effectiveBounds.minWidth, effective.getValue() * contentWidth / 100.0);
                  this.remainingWidth = slot.width - grown + this.remainingWidth;
                  slot.width = grown;
               }
            }
         }

         // Fixed columns then widen to their preferred value wherever it exceeds their current
         // width.
         if (this.remainingWidth > 0.0) {
            for(int index = 0; index < this.columns.length; ++index) {
               ColumnSlot slot = this.columns[index];
               Length effective = slot.effective;
               if (effective.isFixed() && effective.getValue() > slot.width) {
                  this.remainingWidth = slot.width - effective.getValue() + this.remainingWidth;
                  slot.width = effective.getValue();
               }
            }
         }

         // The minimums of the type-1 columns are returned to the pool, and each AUTO column takes
         // a share of the whole pool weighted by its maximum over fixedHeightSum, never less than
         // its current width.
         if (this.remainingWidth > 0.0 && this.fixedCount > 0) {
            this.remainingWidth += this.fixedWidthSum;

            for(int index = 0; index < this.columns.length; ++index) {
               ColumnSlot slot = this.columns[index];
               if (slot.effective.isAuto()) {
                  double heightSum = this.fixedHeightSum;
                  if (heightSum != 0.0) {
                     double grown = Math.max(slot.width, this.remainingWidth * slot.effectiveBounds.maxWidth / heightSum);
                     this.remainingWidth -= grown;
                     this.fixedHeightSum -= slot.effectiveBounds.maxWidth;
                     slot.width = grown;
                  }
               }
            }
         }

         // When the percents sum below 100, the surplus goes to percent columns in proportion to
         // their percent, and the loop stops once either the surplus or the percent total reaches
         // zero.
         if (this.remainingWidth > 0.0 && this.hasPercentColumns && this.percentSum < 100.0) {
            for(int index = 0; index < this.columns.length; ++index) {
               ColumnSlot slot = this.columns[index];
               Length effective = slot.effective;
               if (effective.isPercent()) {
                  double share = effective.getValue() * this.remainingWidth / this.percentSum;
                  this.remainingWidth -= share;
                  this.percentSum -= effective.getValue();
                  slot.width += share;
                  if (this.remainingWidth == 0.0 || this.percentSum == 0.0) {
                     break;
                  }
               }
            }
         }

         // The surplus then goes to fixed columns weighted by maximum over autoHeightSum, with the
         // weight shrinking as each column takes its share.
         if (this.remainingWidth > 0.0 && this.autoCount > 0) {
            for(int index = 0; index < this.columns.length; ++index) {
               ColumnSlot slot = this.columns[index];
               if (slot.effective.isFixed()) {
                  double columnMax = slot.effectiveBounds.maxWidth;
                  double share = this.remainingWidth * columnMax / this.autoHeightSum;
                  this.remainingWidth -= share;
                  this.autoHeightSum -= columnMax;
                  slot.width += share;
               }
            }
         }

         // Whatever is left is split evenly, starting from the last column
         if (this.remainingWidth > 0.0) {
            int left = this.columns.length;

            // Each column takes the remainder divided by the columns still to go. For example, 9
            // over 3 columns gives 3 each.
            for(int index = this.columns.length - 1; index >= 0; --index) {
               double share = this.remainingWidth / left;
               this.remainingWidth -= share;
               --left;
               this.columns[index].width += share;
            }
         }

         // An overrun is taken back first from AUTO columns, then fixed, then percent. Each tier
         // shrinks in proportion to the width its columns hold above their minimums, working from
         // the last column and stopping once nothing is overrun.
         if (this.remainingWidth < 0.0) {
            if (this.remainingWidth < 0.0) {
               double slack = 0.0;

               for(int index = this.columns.length - 1; index >= 0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isAuto()) {
                     slack = slot.width - slot.effectiveBounds.minWidth + slack;
                  }
               }

               for(int index = this.columns.length - 1; index >= 0 && slack > 0.0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isAuto()) {
                     double current = slot.width;
                     double spare = current - slot.effectiveBounds.minWidth;
                     // cut is negative. For example, an overrun of -30 against spare widths of 20
                     // and 40 (slack 60) cuts -10 from the last column, then -20 from the one
                     // before, which brings remainingWidth to 0.
                     double cut = this.remainingWidth * spare / slack;
                     slot.width = current + cut;
                     this.remainingWidth -= cut;
                     slack -= spare;
                     if (this.remainingWidth >= 0.0) {
                        break;
                     }
                  }
               }
            }

            // Fixed columns give up width only if AUTO columns could not cover the overrun.
            if (this.remainingWidth < 0.0) {
               double slack = 0.0;

               for(int index = this.columns.length - 1; index >= 0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isFixed()) {
                     slack = slot.width - slot.effectiveBounds.minWidth + slack;
                  }
               }

               for(int index = this.columns.length - 1; index >= 0 && slack > 0.0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isFixed()) {
                     double current = slot.width;
                     double spare = current - slot.effectiveBounds.minWidth;
                     double cut = this.remainingWidth * spare / slack;
                     slot.width = current + cut;
                     this.remainingWidth -= cut;
                     slack -= spare;
                     if (this.remainingWidth >= 0.0) {
                        break;
                     }
                  }
               }
            }

            // Percent columns give up width last.
            if (this.remainingWidth < 0.0) {
               double slack = 0.0;

               for(int index = this.columns.length - 1; index >= 0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isPercent()) {
                     slack = slot.width - slot.effectiveBounds.minWidth + slack;
                  }
               }

               for(int index = this.columns.length - 1; index >= 0 && slack > 0.0; --index) {
                  ColumnSlot slot = this.columns[index];
                  if (slot.effective.isPercent()) {
                     double current = slot.width;
                     double spare = current - slot.effectiveBounds.minWidth;
                     double cut = this.remainingWidth * spare / slack;
                     slot.width = current + cut;
                     this.remainingWidth -= cut;
                     slack -= spare;
                     if (this.remainingWidth >= 0.0) {
                        break;
                     }
                  }
               }
            }
         }

         // Each width is passed through Units.toTwips and divided by 20, matching the conversion
         // applied when cell widths are stored below.
         for(int index = 0; index < this.columns.length; ++index) {
            ColumnSlot slot = this.columns[index];
            slot.width = Units.toTwips(slot.width) / 20.0;
         }

         // Every cell that cellAt finds in each row gets the total width of the columns it spans.
         for(int row = 0; row < table.getRows().getCount(); ++row) {
            for(int column = 0; column < this.columns.length; ++column) {
               Cell cell = cellAt(table, column, row);
               if (cell != null) {
                  int merge = (Integer)cell.getProperties().getProperty(3040);
                  double cellWidth;
                  if (merge != 0 && merge != 1) {
                     if (merge != 2) {
                        throw new IllegalStateException("Unknown cell merge.");
                     }

                     // Merge value 2 cells are written with zero width.
                     cellWidth = 0.0;
                  } else {
                     int span = Cells.getColumnSpan(cell);
                     int start = Math.max(column, 0);
                     // The span is clipped to the grid. For example, a span of 3 starting at
                     // column 2 of 4 sums only columns 2 and 3.
                     int stop = Math.min(span + start, this.columns.length);
                     cellWidth = 0.0;

                     for(; start < stop; ++start) {
                        cellWidth += this.columns[start].width;
                     }
                  }

                  // Written widths are capped at 1584, the same cap used for the table bounds.
                  double clamped = Math.min(cellWidth, 1584.0);
                  cell.format.setWidth(Units.toTwips(clamped));
               }
            }
         }
      }

      // Only the outermost layout updates the nested tables. The list is the one from the last
      // rebuild and is not refreshed on calls made while dirty is false.
      if (!this.nested) {
         for(int index = 0; index < this.nestedTables.size(); ++index) {
            ((Table)this.nestedTables.get(index)).updateLayout();
         }
      }

      return this.size;
   }

   /**
    * Measures one cell's minimum and maximum width by folding each child through accumulateSize,
    * then adding padding and borders.
    */
   public final Size measureCell(Cell cell) {
      Size result = new Size();
      NodeCollection children = cell.getChildNodes();
      ChildIterator iterator = new ChildIterator(children);

      while(iterator.hasNext()) {
         this.accumulateSize((ModelNode)iterator.next(), result);
      }

      // Content alone gives the maximum a floor of the minimum. A fixed preferred width then
      // replaces the content maximum but still never drops below the minimum.
      result.maxWidth = Math.max(result.minWidth, result.maxWidth);
      Length preferred = cell.getProperties().getPreferredWidth();
      if (preferred.isFixed() && preferred.hasValue()) {
         result.maxWidth = Math.max(result.minWidth, preferred.getValue());
      }

      StrokeStyle leftBorder = (StrokeStyle)cell.getCellProperty(3120);
      StrokeStyle rightBorder = (StrokeStyle)cell.getCellProperty(3140);
      double leftPadding = (Integer)cell.getCellProperty(3090) / 20.0;
      // Properties 3090 and 3100, each divided by 20, plus the line widths of the two StrokeStyle
      // values, are added to both bounds. For example, 108 and 108 with borders of 0.5 each give
      // 5.4 + 5.4 + 1 = 11.8.
      double extra = (Integer)cell.getCellProperty(3100) / 20.0 + leftPadding + leftBorder.getLineWidth() + rightBorder.getLineWidth();
      result.minWidth += extra;
      result.maxWidth += extra;
      return result;
   }
}
