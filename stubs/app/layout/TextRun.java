// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// run of text with one formatting, linked to the runs beside it in its paragraph.
package app.layout;

public class TextRun {
    public String text;
    public TextRun next;
    public TextRun prev;
    private final RunProperties properties;

    public TextRun(String text, RunProperties properties) {
        this.text = text;
        this.properties = properties;
    }

    public String getText() {
        return text;
    }

    public RunProperties getProperties() {
        return properties;
    }

    /** Whether the run begins its paragraph. */
    public boolean isAtStart() {
        return prev == null;
    }

    // Issue 25: the paragraph that holds the run.
    public Paragraph parent;

    public void setParent(Paragraph paragraph) {
        parent = paragraph;
    }
}
