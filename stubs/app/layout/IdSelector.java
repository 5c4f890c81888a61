// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// selector of a style sheet's rules kept by element id (#id).
package app.layout;

public class IdSelector extends SelectorInfo {
    final String id;

    public IdSelector(String id) {
        super(Origin.AUTHOR, 0x10000, 0);
        this.id = id;
    }
}
