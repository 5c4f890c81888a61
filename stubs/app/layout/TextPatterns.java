// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// characters that text runs treat apart: tabs, line breaks (vertical tab) and spaces, as regex character
// lists.
package app.layout;

public class TextPatterns {
    public static final String TAB_CHARACTERS = "\t";
    public static final String BREAK_CHARACTERS = "\u000B";
    public static final String SPACE_CHARACTERS = " ";
}
