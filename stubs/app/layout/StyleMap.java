// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style being written as CSS declarations, one per property name.
package app.layout;

import app.codec.RgbColor;
import app.codec.StyleIterator;

public class StyleMap {
    public final DeclarationBuilder declarations = new DeclarationBuilder();

    public void setColor(String name, RgbColor color) {
        declarations.set(new ValueDeclaration(name, new ColorTerm(color)));
    }

    public void setKeyword(String name, String keyword) {
        declarations.set(new ValueDeclaration(name, new Keyword(keyword)));
    }

    /** The family's name, quoted where it holds a space; none for no name. */
    public void setFontFamily(String family) {
        if (family != null) {
            setKeyword("font-family", family.contains(" ") ? "'" + family + "'" : family);
        }
    }

    public void setLength(double value, int unit, String name) {
        declarations.set(new ValueDeclaration(name, new LengthValue(value, unit)));
    }

    public void setPercentage(double value, String name) {
        setLength(value, LengthValue.PERCENT, name);
    }

    public void setTextDecoration(DecorationList decorations) {
        declarations.set(new Declaration("text-decoration", decorations, false));
    }

    public void setBorder(PropertyGroup group, CssValue style, CssValue width, CssValue color) {
        declarations.set(new Declaration(group.name, new PropertyValue(style, width, color), false));
    }

    public Declaration get(String name) {
        return declarations.items.find(name);
    }

    public void add(Declaration declaration) {
        declarations.add(declaration);
    }

    public StyleIterator iterator() {
        return new StyleIterator(declarations.items.iterator());
    }
}
