// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// span of a field's mark: indent 1 its start, 2 its separator, 3 its end (types 19 to 21, Word's field
// characters), with the field that it belongs to.
package app.layout;

public class FieldSpan extends TextSpan {
    private final PdfField.Mark field;
    private final int indent;

    public FieldSpan(PdfField.Mark field, int indent, SpanStyle style) {
        this.field = field;
        this.indent = indent;
        this.style = style;
    }

    public PdfField.Mark getField() {
        return field;
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public int getType() {
        return 18 + indent;
    }

    @Override
    public TextSpan cloneSpan() {
        FieldSpan copy = new FieldSpan(field, indent, style);
        copyFormatTo(copy);
        return copy;
    }
}
