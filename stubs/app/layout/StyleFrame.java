// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// computed style of one open element, with those of its pseudo-elements by kind.
package app.layout;

import app.codec.IntMap;

public class StyleFrame {
    public static final StyleFrame EMPTY = new StyleFrame(Style.EMPTY, RuleSet.EMPTY);

    public final Style style;
    public IntMap pseudoStyles;
    final RuleSet rules;

    public StyleFrame(Style style, RuleSet rules) {
        this.style = style;
        this.rules = rules;
    }
}
