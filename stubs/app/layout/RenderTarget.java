// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// page renders: the laid-out document.
package app.layout;

public class RenderTarget {
    public final WordDocument document;

    public RenderTarget(WordDocument document) {
        this.document = document;
    }
}
