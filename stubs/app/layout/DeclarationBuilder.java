// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// declarations being gathered, one per name; a locked name keeps its declaration.
package app.layout;

import java.util.HashSet;

public class DeclarationBuilder {
    public final DeclarationList items = new DeclarationList();
    private final HashSet<String> locked = new HashSet<>();

    /** Puts the declaration last, in place of any of the same name. */
    public void add(Declaration declaration) {
        remove(declaration.name);
        if (!locked.contains(declaration.name)) {
            items.add(declaration);
        }
    }

    /** Puts the declaration where one of the same name stands, else last. */
    public void set(Declaration declaration) {
        Declaration old = items.find(declaration.name);
        if (old == null) {
            items.add(declaration);
        } else if (!locked.contains(declaration.name)) {
            items.set(items.indexOf(old), declaration);
        }
    }

    public void remove(String name) {
        if (!locked.contains(name)) {
            items.remove(items.find(name));
        }
    }

    public void lock(String name) {
        locked.add(name);
    }

    public void addAll(DeclarationBuilder other) {
        for (Declaration declaration : other.items) {
            add(declaration);
        }
    }

    public Style build() {
        DeclarationList copy = new DeclarationList();
        copy.addAll(items);
        return new Style(copy);
    }
}
