// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node that covers a range of a text document: its source text, the label it is known by, and how an
// editor treats it.
package app.layout;

public abstract class TextNode {
    public final TextDocument document;
    public final int start;
    public final int end;
    public String source;
    public String label;

    public TextNode(TextDocument document, int start, int end) {
        this.document = document;
        this.start = start;
        this.end = end;
        source = document.text.substring(start, end);
    }

    public int getLength() {
        return end - start;
    }

    public boolean isEmpty() {
        return getLength() == 0;
    }

    public abstract int getKind();

    public abstract int getMaxWidth();

    public abstract int getMaxHeight();

    public abstract boolean isFlexible();

    public abstract Handle createHandle();

    public abstract boolean isSameKind(TextNode other);

    public abstract int getSpecialId();
}
