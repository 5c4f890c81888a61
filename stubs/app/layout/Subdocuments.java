// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// stories of a binary Word document that its writer writes into, the current one on top (the main text
// at the bottom); a story pushed again goes on where it stopped.
package app.layout;

import java.util.ArrayDeque;
import java.util.HashMap;

public class Subdocuments {
    final HashMap<Integer, Subdocument> byType = new HashMap<>();
    private final ArrayDeque<Subdocument> stack = new ArrayDeque<>();

    public Subdocuments() {
        push(0);
    }

    public Subdocument get(int type) {
        return byType.computeIfAbsent(type, Subdocument::new);
    }

    public Subdocument current() {
        return stack.peek();
    }

    public void push(int type) {
        stack.push(get(type));
    }

    public void pop() {
        stack.pop();
    }

    /** The character position in the current story. */
    public int getPosition() {
        return current().text.length();
    }

    public void addRange(BookmarkRange range) {
        current().ranges.add(getPosition(), range);
    }
}
