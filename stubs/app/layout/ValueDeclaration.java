// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// declaration of one term.
package app.layout;

public class ValueDeclaration extends Declaration {
    public ValueDeclaration(String name, CssValue term) {
        super(name, new PropertyValue(term), false);
    }
}
