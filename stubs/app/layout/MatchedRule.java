// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style sheet rule that matched an element: the selectors that matched and the rule's style.
package app.layout;

public class MatchedRule {
    public final SelectorInfo[] selectors;
    public final Style style;
    final int specificity;

    MatchedRule(SelectorInfo[] selectors, Style style, int specificity) {
        this.selectors = selectors;
        this.style = style;
        this.specificity = specificity;
    }
}
