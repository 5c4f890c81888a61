package document.font;

import java.io.Serializable;

public final class FontKey implements Serializable {

    public final String name;
    public final String style;
    public final int size;

    /**
     * Constructs a new FontKey.
     */
    public FontKey(String name, String style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    @Override
    public final String toString() {
        // Joins the fields with hyphens, so name "A", style "B" and size 12 give "A-B-12".
        return name + "-" + style + "-" + size;
    }
}
