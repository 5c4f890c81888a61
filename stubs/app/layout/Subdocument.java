// Part of the document engine that app/layout comes from (library of unknown origin, not served): a story
// of a binary Word document (type 0 main, 2 headers, 5 the main text boxes, 6 the header text boxes): its
// text, its runs (each a DocWriter.Run) and fields (each FLD's two bytes), its bookmark ranges, shape
// anchors and text boxes with their breaks, each at its character position.
package app.layout;

public class Subdocument {
    public final int type;
    public final StringBuilder text = new StringBuilder();
    public final PlcCollection runs = new PlcCollection();
    public final PlcCollection fields = new PlcCollection();
    public final PlcCollection ranges = new PlcCollection();
    public final PlcCollection shapeAnchors = new PlcCollection();
    public final PlcCollection textboxes = new PlcCollection();
    public final PlcCollection textboxBreaks = new PlcCollection();

    public Subdocument(int type) {
        this.type = type;
    }
}
