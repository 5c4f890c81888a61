// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// span of a field's code, as text between the field's start and its separator.
package app.layout;

public class FieldCodeSpan extends FieldSpan {
    private final String code;

    public FieldCodeSpan(PdfField.Mark field, String code, SpanStyle style) {
        super(field, 0, style);
        this.code = code;
    }

    @Override
    public String getText() {
        return code;
    }

    @Override
    public int getLength() {
        return code.length();
    }

    @Override
    public int getType() {
        return 9217;
    }
}
