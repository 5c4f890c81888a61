// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// document: its settings (the Word version it is laid out as), its style, its default formatting, the
// node that results are put into, and the factory of its nodes.
package app.layout;

import java.util.ArrayList;

public class DocumentHost extends StyledNode {
    public final DocumentSettings settings = new DocumentSettings();
    public final DocumentStyle documentStyle = new DocumentStyle();
    public ModelNode target;

    @Override
    public int getNodeType() {
        return 1;
    }

    public DocumentStyle getDocumentStyle() {
        return documentStyle;
    }

    public NodeFactory getFactory() {
        return new NodeFactory(this);
    }

    public ModelNode getTarget() {
        return target;
    }

    // Its fonts, and its sections in order.
    private final FontCache fontCache = new FontCache();
    public final ArrayList<Section> sections = new ArrayList<>();

    public FontCache getFontCache() {
        return fontCache;
    }

    public Section getFirstSection() {
        return sections.get(0);
    }

    public Section getLastSection() {
        return sections.get(sections.size() - 1);
    }
}
