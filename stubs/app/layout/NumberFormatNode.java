// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// number format (a chart value's, not the text-range TextNode): its code, and whether it is the source data's.
package app.layout;

public class NumberFormatNode {
    public String formatCode;
    public boolean sourceLinked = true;

    public void setFormatCode(String code) {
        formatCode = code;
    }
}
