/*
 * Routes RTF section control words into a property target. handleControlWord resolves enumerated
 * keywords through the SectionKeywords tables and stores each result under a fixed property id.
 * handleSpecialControl picks its action by the word's position in sectionControlWords: it sets
 * flags or integer parameters, reads page borders, tracks column specs and records revision info.
 * Every write goes through currentWriter(), which prefers the output override and otherwise uses
 * the writer state's properties. \sectd resets that target, while \colno, \colw and \colsr share
 * currentColumn and grow the column list held in property 2380 via columnAt.
 */
package app.layout;

import app.codec.Formats;
import app.codec.KeywordIndex;
import app.codec.TextAppender;
import app.format.NumberFormatter;
import app.support.Utils;

/**
 * Parses RTF control words that describe a section (\sect) along the lines of
 * page size, margins, header/footer y-offsets and columns.
 */
public final class RtfSectionHandler extends RtfHandlerBase {

  /**
   * Each word's position here is its case number in handleSpecialControl, so inserting or
   * reordering entries shifts every case below it.
   */
  public static final KeywordIndex sectionControlWords = new KeywordIndex(new String[]{ "\\sectd", "\\ltrsect", "\\rtlsect", "\\binfsxn", "\\binsxn", "\\sectunlocked", "\\cols", "\\colsx", "\\linebetcol", "\\linemod", "\\linex", "\\linestarts", "\\pgwsxn", "\\pghsxn", "\\marglsxn", "\\margrsxn", "\\margtsxn", "\\margbsxn", "\\guttersxn", "\\headery", "\\footery", "\\pgnstarts", "\\pgnrestart", "\\titlepg", "\\pgnhn", "\\stextflow", "\\rtlgutter", "\\pgbrdrl", "\\pgbrdrr", "\\pgbrdrt", "\\pgbrdrb", "\\psz", "\\endnhere", "\\colno", "\\colw", "\\colsr", "\\lndscpsxn", "\\pgbrdropt", "\\sftnstart", "\\saftnstart", "\\sectlinegrid", "\\sectexpand", "\\srauth", "\\srdate", "\\pgncont", "\\sectrsid" });
  /**
   * Column that \colw and \colsr write into; \colno selects it and \sectd sets it back to null.
   */
  public ColumnSpec currentColumn;
  // when non-null the section writes its props here instead of the current section's properties.
  public PropertyTarget output;

  public RtfSectionHandler(RtfContext ctx, int depth) {
    super(ctx, depth);
  }

  @Override
  public final boolean handleControlWord(RtfToken tok) {
    int n;
    // The tables are tried in a fixed order and the first match wins; a result of
    // Integer.MIN_VALUE means no match, so a word present in two tables is stored only under the
    // earlier property.
    int x = SectionKeywords.keywords2030.lookup(tok.getWord());
    if (x != Integer.MIN_VALUE) {
      currentWriter().setProperty(2030, Integer.valueOf(x));
      return true;
    }
    int n2 = SectionKeywords.keywords2110.lookup(tok.getWord());
    if (n2 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2110, Integer.valueOf(n2));
      return true;
    }
    int n3 = SectionKeywords.keywords2010.lookup(tok.getWord());
    if (n3 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2010, Integer.valueOf(n3));
      return true;
    }
    // This table is matched by position and remapped instead of looked up: position 0 gives 0, 1
    // and 2 both give 3, 3 gives 1 and 4 gives 2; any other result leaves n at Integer.MIN_VALUE
    // and falls through to the next table.
    switch (SectionKeywords.keywords2340.indexOf(tok.getWord())) {
      case 0:
        n = 0;
        break;
      case 1:
      case 2:
        n = 3;
        break;
      case 3:
        n = 1;
        break;
      case 4:
        n = 2;
        break;
      default:
        n = Integer.MIN_VALUE;
        break;
    }
    if (n != Integer.MIN_VALUE) {
      currentWriter().setProperty(2340, Integer.valueOf(n));
      return true;
    }
    int n4 = SectionKeywords.keywords2020.lookup(tok.getWord());
    if (n4 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2020, Integer.valueOf(n4));
      return true;
    }
    int n5 = SectionKeywords.keywords2500.lookup(tok.getWord());
    if (n5 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2500, Integer.valueOf(n5));
      return true;
    }
    int n6 = SectionKeywords.keywords2510.lookup(tok.getWord());
    if (n6 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2510, Integer.valueOf(n6));
      return true;
    }
    int n7 = SectionKeywords.keywords2610.lookup(tok.getWord());
    if (n7 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2610, Integer.valueOf(n7));
      return true;
    }
    int n8 = SectionKeywords.keywords2530.lookup(tok.getWord());
    if (n8 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2530, Integer.valueOf(n8));
      return true;
    }
    int n9 = SectionKeywords.keywords2630.lookup(tok.getWord());
    if (n9 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2630, Integer.valueOf(n9));
      return true;
    }
    int n10 = SectionKeywords.keywords2430.lookup(tok.getWord());
    if (n10 != Integer.MIN_VALUE) {
      currentWriter().setProperty(2430, Integer.valueOf(n10));
      return true;
    }
    // False reports that none of the tables held the word.
    return false;
  }

  @Override
  public final boolean handleSpecialControl(RtfToken tok) {
    // While the inherited skipped flag is set, every word is reported as unhandled and nothing is
    // written.
    if (skipped) {
      return false;
    }
    switch (sectionControlWords.indexOf(tok.getWord())) {
      case 0:
        // \sectd clears the target before notifying the listener, so the listener receives the
        // reset properties; dropping currentColumn makes a later \colw or \colsr start again at
        // column 0.
        currentWriter().clear();
        this.context.sectionListener.onSection(currentWriter(), null);
        this.currentColumn = null;
        return true;
      case 1:
        currentWriter().setProperty(2450, Boolean.valueOf(false));
        return true;
      case 2:
        currentWriter().setProperty(2450, Boolean.valueOf(true));
        return true;
      case 3:
        Utils.setIntProperty(tok, currentWriter(), 2070);
        return true;
      case 4:
        Utils.setIntProperty(tok, currentWriter(), 2080);
        return true;
      case 5:
        currentWriter().setProperty(2390, Boolean.valueOf(true));
        return true;
      case 6:
        Utils.setIntProperty(tok, currentWriter(), 2350);
        return true;
      case 7:
        Utils.setIntProperty(tok, currentWriter(), 2370);
        return true;
      case 8:
        currentWriter().setProperty(2060, true);
        return true;
      case 9:
        Utils.setIntProperty(tok, currentWriter(), 2120);
        return true;
      case 10:
        Utils.setIntProperty(tok, currentWriter(), 2400);
        return true;
      case 11:
        Utils.setIntProperty(tok, currentWriter(), 2180);
        return true;
      case 12:
        Utils.setIntProperty(tok, currentWriter(), 2260);
        return true;
      case 13:
        Utils.setIntProperty(tok, currentWriter(), 2270);
        return true;
      case 14:
        Utils.setIntProperty(tok, currentWriter(), 2280);
        return true;
      case 15:
        Utils.setIntProperty(tok, currentWriter(), 2290);
        return true;
      case 16:
        Utils.setIntProperty(tok, currentWriter(), 2300);
        return true;
      case 17:
        Utils.setIntProperty(tok, currentWriter(), 2310);
        return true;
      case 18:
        Utils.setIntProperty(tok, currentWriter(), 2312);
        return true;
      case 19:
        Utils.setIntProperty(tok, currentWriter(), 2320);
        return true;
      case 20:
        Utils.setIntProperty(tok, currentWriter(), 2330);
        return true;
      case 21:
        Utils.setIntProperty(tok, currentWriter(), 2200);
        return true;
      case 22:
        currentWriter().setProperty(2050, true);
        return true;
      case 23:
        currentWriter().setProperty(2040, true);
        return true;
      case 24:
        Utils.setIntProperty(tok, currentWriter(), 2190);
        return true;
      case 25:
        Utils.setIntProperty(tok, currentWriter(), 2440);
        return true;
      case 26:
        currentWriter().setProperty(2410, true);
        return true;
      case 27:
        // Page-border words hand the target and a per-edge property id to context.readPageBorder
        // instead of storing a value here.
        this.context.readPageBorder(currentWriter(), 2140);
        return true;
      case 28:
        this.context.readPageBorder(currentWriter(), 2160);
        return true;
      case 29:
        this.context.readPageBorder(currentWriter(), 2130);
        return true;
      case 30:
        this.context.readPageBorder(currentWriter(), 2150);
        return true;
      case 31:
        Utils.setIntProperty(tok, currentWriter(), 2090);
        return true;
      case 32:
        currentWriter().setProperty(2100, false);
        return true;
      case 33:
        // A parameter n selects column n - 1 only when 1 <= n <= Short.MAX_VALUE; for example
        // \colno2 calls columnAt(1), padding the list to two entries, while \colno0 leaves no
        // current column.
        currentWriter().setProperty(2360, false);
        int colNo = tok.getParameter();
        this.currentColumn = colNo >= 1 && colNo <= Short.MAX_VALUE ? columnAt(colNo - 1) : null;
        return true;
      case 34:
        // \colw before any \colno falls back to the first column, creating the column list if it
        // does not exist yet.
        if (this.currentColumn == null) {
          this.currentColumn = columnAt(0);
        }
        this.currentColumn.width = tok.getParameter();
        return true;
      case 35:
        if (this.currentColumn == null) {
          this.currentColumn = columnAt(0);
        }
        this.currentColumn.spacing = tok.getParameter();
        return true;
      case 36:
        currentWriter().setProperty(2210, 2);
        return true;
      case 37:
        // Each tested bit is handled independently: flags 3 first sets 2220 to 1 and then
        // overwrites it with 2, and flags 40 (8 + 32) sets 2230 to false and 2240 to 1; untested
        // bits are ignored.
        int flags = tok.getParameter();
        if ((flags & 1) != 0) {
          currentWriter().setProperty(2220, 1);
        }
        if ((flags & 2) != 0) {
          currentWriter().setProperty(2220, 2);
        }
        if ((flags & 8) != 0) {
          currentWriter().setProperty(2230, false);
        }
        if ((flags & 32) != 0) {
          currentWriter().setProperty(2240, 1);
        }
        return true;
      case 38:
        Utils.setIntProperty(tok, currentWriter(), 2520);
        return true;
      case 39:
        Utils.setIntProperty(tok, currentWriter(), 2620);
        return true;
      case 40:
        Utils.setIntProperty(tok, currentWriter(), 2170);
        return true;
      case 41:
        Utils.setIntProperty(tok, currentWriter(), 2420);
        return true;
      case 42:
        int author = tok.getParameter();
        NumberFormatter format = Formats.invariant;
        // The author number is kept as a decimal string on the context rather than on the target,
        // so a later \sectd clear does not remove it.
        this.context.revisionAuthor = Integer.toString(author);
        return true;
      case 43:
        // The packed parameter is decoded by ControlWordTables.unpackDate and, like the author,
        // stored on the context.
        this.context.revisionDate = ControlWordTables.unpackDate(tok.getParameter());
        return true;
      case 44:
        // \pgncont removes the property that \pgnrestart sets to true, so whichever of the two
        // comes later wins.
        currentWriter().removeProperty(2050);
        return true;
      case 45:
        Utils.setIntProperty(tok, currentWriter(), 2250);
        return true;
      default:
        return false;
    }
  }

  /**
   * The target is resolved on every call, so assigning output redirects all later writes, and with
   * output null the writes go to whatever state the writer holds at the moment of the call.
   */
  public final PropertyTarget currentWriter() {
    return this.output != null ? this.output : this.context.writer.getState().getProperties();
  }

  /**
   * Creates the ColumnList in property 2380 on first use. It then pads it with empty specs until
   * index is valid, so index 2 on an empty list adds three.
   */
  public final ColumnSpec columnAt(int index) {
    // The column list is read through currentWriter, so it belongs to the output override whenever
    // one is set.
    Object value = currentWriter().getProperty(2380);
    if (value == null) {
      value = new ColumnList();
      currentWriter().setProperty(2380, value);
    }
    ColumnList cols = value instanceof ColumnList ? (ColumnList) value : null;
    while (cols.columns.size() <= index) {
      TextAppender.append(cols.columns, new ColumnSpec());
    }
    return cols.get(index);
  }
}
