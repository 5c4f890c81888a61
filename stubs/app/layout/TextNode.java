// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// number format: its code, and whether it is the source data's.
package app.layout;

public class TextNode {
    public String formatCode;
    public boolean sourceLinked = true;

    public void setFormatCode(String code) {
        formatCode = code;
    }
}
