// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// test of a CSS selector on an element's attribute.
package app.layout;

public abstract class SimpleSelector {
    public final SelectorCondition condition;
    public final String attributeName;
    public final String expectedValue;
    final String exception;

    protected SimpleSelector(SelectorCondition condition, String attributeName, String expectedValue, String exception) {
        this.condition = condition;
        this.attributeName = attributeName;
        this.expectedValue = expectedValue;
        this.exception = exception;
    }

    public abstract boolean matches(HtmlElement element, int attrFlags);
}
