// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section of a document (node type 2) and its page setup.
package app.layout;

public class Section extends CompositeNode {
    private final PageSetup pageSetup = new PageSetup();

    @Override
    public int getNodeType() {
        return 2;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    // Its attributes (twips) and layout settings; a section made for a document is one of its
    // sections. Its page setup belongs to it.
    public final PropertyTarget attributes = new PropertyTarget();
    public final Settings settings = new Settings();

    {
        pageSetup.source = this;
    }

    public Section() {
    }

    public Section(NodeFactory factory) {
        super(factory);
        factory.document.sections.add(this);
    }

    /** A section node is its own section. */
    public Section getSection() {
        return this;
    }

    /** A section whose attributes are all the defaults. */
    public Section getDefaults() {
        return new Section();
    }
}
