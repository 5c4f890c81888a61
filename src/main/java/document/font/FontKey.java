package document.font;

import java.io.Serializable;

public final class FontKey implements Serializable {

    public final String registry;
    public final String ordering;
    public final int supplement;

    /**
     * Constructs a new FontKey.
     */
    public FontKey(String registry, String ordering, int supplement) {
        this.registry = registry;
        this.ordering = ordering;
        this.supplement = supplement;
    }

    @Override
    public final String toString() {
        // Joins the fields with hyphens, so registry "A", ordering "B" and supplement 12 give "A-B-12".
        return registry + "-" + ordering + "-" + supplement;
    }
}
