// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// RTF specification's section words that stand for one value of a section property (ids as
// RtfSectionHandler writes them). The values are Word's: break kinds 0 continuous to 4 odd page; number
// formats 0 Arabic, 1 and 2 upper and lower Roman, 3 and 4 upper and lower letters, 9 Chicago symbols, 14
// double-byte characters, 19 double-byte Arabic and 10-32 the East Asian ones; chapter separators 0 hyphen to
// 4 en dash; vertical alignment (by position) 0 top, 1 centre, 2 justified, 3 bottom.
package app.layout;

import app.codec.KeywordIndex;
import app.codec.WordTable;

public class SectionKeywords {
    private static final String[] EAST_ASIAN = {"dbnum", "dbnumd", "dbnumt", "dbnumk", "cnum", "ganada", "chosung",
        "gbnum", "gbnumd", "gbnuml", "gbnumk", "zodiac", "zodiacd", "zodiacl"};
    private static final int[] EAST_ASIAN_FORMATS = {10, 11, 16, 17, 18, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    /** Section break kind. */
    public static final WordTable keywords2010 = inOrder("\\sbknone", "\\sbkcol", "\\sbkpage", "\\sbkeven", "\\sbkodd");
    /** Page-number format. */
    public static final WordTable keywords2020 = numberFormats("\\pgn", "dec", "ucrm", "lcrm", "ucltr", "lcltr");
    /** Separator between chapter and page number. */
    public static final WordTable keywords2030 = inOrder("\\pgnhnsh", "\\pgnhnsp", "\\pgnhnsc", "\\pgnhnsm", "\\pgnhnsn");
    /** Line numbering restart: 0 each page, 1 each section, 2 continuous. */
    public static final WordTable keywords2110 = inOrder("\\lineppage", "\\linerestart", "\\linecont");
    /** Vertical alignment, read by position: \vertalb and its older form \vertal both are bottom. */
    public static final KeywordIndex keywords2340 = new KeywordIndex(new String[]{"\\vertalt", "\\vertalb", "\\vertal", "\\vertalc", "\\vertalj"});
    /** Document grid: 0 none, 1 lines and characters, 2 lines only, 3 characters snapped to the grid. */
    public static final WordTable keywords2430 = inOrder("\\sectdefaultcl", "\\sectspecifycl", "\\sectspecifyl", "\\sectspecifygen");
    /** Footnote position: 1 bottom of the page, 2 beneath the text. */
    public static final WordTable keywords2500 = inOrder(null, "\\sftnbj", "\\sftntj");
    /** Footnote number format. */
    public static final WordTable keywords2510 = noteNumberFormats("\\sftnn");
    /** Footnote numbering restart: 0 continuous, 1 each section, 2 each page. */
    public static final WordTable keywords2530 = inOrder("\\sftnrstcont", "\\sftnrestart", "\\sftnrstpg");
    /** Endnote number format. */
    public static final WordTable keywords2610 = noteNumberFormats("\\saftnn");
    /** Endnote numbering restart: 0 continuous, 1 each section. */
    public static final WordTable keywords2630 = inOrder("\\saftnrstcont", "\\saftnrestart");

    static {
        keywords2020.add(19, "\\pgndecd");
    }

    /** Each word stands for its position; a null leaves the position without a word. */
    private static WordTable inOrder(String... words) {
        WordTable table = new WordTable(true);
        for (int i = 0; i < words.length; i++) {
            if (words[i] != null) {
                table.add(i, words[i]);
            }
        }
        return table;
    }

    /** The prefix with the Latin formats' words (Arabic, Roman, letters: 0-4) and the East Asian ones. */
    private static WordTable numberFormats(String prefix, String... latin) {
        WordTable table = new WordTable(true);
        for (int i = 0; i < latin.length; i++) {
            table.add(i, prefix + latin[i]);
        }
        for (int i = 0; i < EAST_ASIAN.length; i++) {
            table.add(EAST_ASIAN_FORMATS[i], prefix + EAST_ASIAN[i]);
        }
        return table;
    }

    private static WordTable noteNumberFormats(String prefix) {
        WordTable table = numberFormats(prefix, "ar", "ruc", "rlc", "auc", "alc");
        table.add(9, prefix + "chi");
        table.add(14, prefix + "dbar");
        return table;
    }
}
