// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section of a document (node type 2) and its page setup.
package app.layout;

public class Section extends Element2 {
    private final PageSetup pageSetup = new PageSetup();

    @Override
    public int getNodeType() {
        return 2;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }
}
