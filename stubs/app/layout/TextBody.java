// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// body of text: its paragraphs.
package app.layout;

import java.util.ArrayList;

public class TextBody {
    private final ArrayList<Paragraph> paragraphs = new ArrayList<>();

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }

    public ArrayList getParagraphs() {
        return paragraphs;
    }

    // The shape that holds it.
    public ShapeNode owner;
}
