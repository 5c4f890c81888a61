// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// span of a run of text (type 9217): its text, which it measures in its style's font, and which it
// splits at a position.
package app.layout;

public class TextRunSpan extends TextSpan {
    public String text;
    public int runType;

    public TextRunSpan(String text, SpanStyle style) {
        this.text = text;
        this.style = style;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getLength() {
        return text.length();
    }

    @Override
    public int getType() {
        return 9217;
    }

    public int getRunType() {
        return runType;
    }

    @Override
    public TextSpan cloneSpan() {
        TextRunSpan copy = new TextRunSpan(text, style);
        copyFormatTo(copy);
        return copy;
    }

    /** The text before the position goes to a new span put before this one, which keeps the rest. */
    @Override
    public TextSpan splitAt(int position) {
        TextRunSpan head = new TextRunSpan(text.substring(0, position), style);
        text = text.substring(position);
        splitInto(head);
        return head;
    }
}
