// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// finished set of declarations: a rule's, an inline style's or an element's computed style.
package app.layout;

import app.codec.RgbColor;

public class Style {
    public static final Style EMPTY = new Style(new DeclarationList());

    final DeclarationList declarations;

    Style(DeclarationList declarations) {
        this.declarations = declarations;
    }

    public int getCount() {
        return declarations.size();
    }

    /** The property's colour, or null when it has none. */
    public RgbColor getColor(String name) {
        Declaration declaration = declarations.find(name);
        CssValue term = declaration == null ? null : declaration.value.values.get(0);
        return term instanceof ColorTerm ? ((ColorTerm) term).color : null;
    }

    @Override
    public String toString() {
        return String.join("; ", declarations.stream().map(Declaration::toString).toArray(String[]::new));
    }
}
