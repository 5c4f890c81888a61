// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// link from a node's formatting to the element that it inherits from.
package app.layout;

public class ParentLink {
    public CompositeNode element;

    public ParentLink(CompositeNode element) {
        this.element = element;
    }
}
