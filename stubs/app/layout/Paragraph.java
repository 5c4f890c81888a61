// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// paragraph of a text body: its runs, properties and the properties of its end.
package app.layout;

import app.text.TextMetrics;
import java.util.ArrayList;

public class Paragraph extends BlockElement {
    public final int kind;
    public ArrayList runs = new ArrayList<>();
    public Object extension;
    public RunProperties baseProperties;
    private final ParagraphProperties properties = new ParagraphProperties();
    private final RunProperties endProperties = new RunProperties();

    public Paragraph(int kind) {
        this.kind = kind;
    }

    public ParagraphProperties getProperties() {
        return properties;
    }

    public RunProperties getEndProperties() {
        return endProperties;
    }

    // A node of the document's tree.
    @Override
    public int getNodeType() {
        return 8;
    }

    // Its indents.
    public final TextMetrics format = new TextMetrics(null, 0, 0);

    public TextMetrics getFormat() {
        return format;
    }
}
