// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style sheet rule: its selectors and its declarations.
package app.layout;

public class RuleGroup {
    public final CssSelector[] selectors;
    public final Style style;

    public RuleGroup(CssSelector[] selectors, Style style) {
        this.selectors = selectors;
        this.style = style;
    }
}
