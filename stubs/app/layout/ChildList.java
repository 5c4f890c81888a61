// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// container's child entries, walked with a ChildIterator.
package app.layout;

import java.util.ArrayList;

public class ChildList implements Iterable<ChildNode> {
    public final ArrayList<ChildNode> items = new ArrayList<>();

    @Override
    public ChildIterator<ChildNode> iterator() {
        return new ChildIterator<>(items);
    }
}
