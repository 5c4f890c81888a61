// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// run of text with one formatting (node type 21), linked to the runs beside it in its paragraph.
package app.layout;

import android.graphics.Typeface;
import app.text.TextMetrics;

public class TextRun extends StyledNode {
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

    // The paragraph that holds the run.
    public Paragraph parent;

    public void setParent(Paragraph paragraph) {
        parent = paragraph;
    }

    // A run that a document's factory makes, with node properties.
    public TextRun(NodeFactory factory) {
        this(factory, "", new NodeProps());
    }

    public TextRun(NodeFactory factory, String text, NodeProps props) {
        this(text, new RunProperties());
        this.props = props;
    }

    @Override
    public int getNodeType() {
        return 21;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Its document (its paragraph's), and its font: its properties' primary font and size (10
    // points unless given).
    public DocumentHost getDocument() {
        return parentNode != null ? parentNode.getDocument() : null;
    }

    public TextMetrics getFont() {
        RunProperties properties = getProperties();
        FontSize size = (FontSize) properties.attributes.get(RunProperties.SIZE);
        String name = properties.hasPrimaryFont() ? properties.getPrimaryFont().value : null;
        return new TextMetrics(name, size != null ? size.value / 100f : 10, Typeface.NORMAL);
    }
}
