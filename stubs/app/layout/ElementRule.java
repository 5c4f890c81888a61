// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// CSS that an HTML element's presentational attributes stand for.
package app.layout;

public abstract class ElementRule {
    public abstract void applyRules(MarkupElement element, StyleDeclarations declarations);

    public abstract void buildRules(MarkupElement element, StyleDeclarations declarations);
}
