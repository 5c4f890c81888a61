// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// computes an element's style from its cascaded declarations.
package app.layout;

public class StyleComputer {
    private static final Keyword INHERIT = new Keyword("inherit");
    /** CSS's medium font size, in points, where no font size is known. */
    private static final double MEDIUM = 12;

    /**
     * "inherit" takes the parent's declaration (none where the parent has none); a font size in em or
     * % becomes points of the parent's font size, in rem of the root's; other em and rem lengths
     * points of the element's own and the root's font size. A pseudo-element computes alike.
     */
    public Style compute(Style declared, Style parent, Style root, boolean pseudo) {
        double parentSize = fontSize(parent.declarations, MEDIUM);
        double rootSize = fontSize(root.declarations, MEDIUM);
        DeclarationBuilder computed = new DeclarationBuilder();
        for (Declaration declaration : declared.declarations) {
            Declaration inherited = parent.declarations.find(declaration.name);
            if (!declaration.value.contains(INHERIT)) {
                computed.add(declaration);
            } else if (inherited != null) {
                computed.add(inherited);
            }
        }
        Declaration size = computed.items.find("font-size");
        if (size != null) {
            computed.set(resolve(size, parentSize, rootSize, parentSize / 100));
        }
        double fontSize = fontSize(computed.items, parentSize);
        for (Declaration declaration : computed.build().declarations) {
            if (!declaration.name.equals("font-size")) {
                computed.set(resolve(declaration, fontSize, rootSize, Double.NaN));
            }
        }
        return computed.build();
    }

    /** The declaration with its em, rem and % lengths in points of the given bases (NaN: left). */
    private static Declaration resolve(Declaration declaration, double em, double rem, double percent) {
        PropertyValue value = new PropertyValue();
        for (CssValue term : declaration.value.values) {
            if (term instanceof LengthValue) {
                LengthValue length = (LengthValue) term;
                double base = length.unit == LengthValue.EM ? em : length.unit == LengthValue.REM ? rem
                        : length.unit == LengthValue.PERCENT ? percent : Double.NaN;
                term = Double.isNaN(base) ? term : new LengthValue(length.value * base, LengthValue.PT);
            }
            value.values.add(term);
        }
        return new Declaration(declaration.name, value, declaration.important);
    }

    private static double fontSize(DeclarationList declarations, double fallback) {
        Declaration size = declarations.find("font-size");
        CssValue term = size == null ? null : size.value.values.get(0);
        double points = term instanceof LengthValue ? ((LengthValue) term).inPoints() : Double.NaN;
        return Double.isNaN(points) ? fallback : points;
    }
}
