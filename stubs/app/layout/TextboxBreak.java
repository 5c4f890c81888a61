// Part of the document engine that app/layout comes from (library of unknown origin, not served): a break
// of a text box's story in a binary Word document (its FTXBXNonReusable's index).
package app.layout;

public class TextboxBreak {
    public int textboxIndex;
}
