/*
 * Decides whether an element matches an attribute-value selector. A constrained but unsatisfied
 * condition, an empty expected value or a missing attribute each reject the element. Otherwise
 * StringUtil compares the actual and expected values, case-insensitively when SelectorInfo lists
 * the attribute name as such.
 */
package app.layout;

import app.codec.StringUtil;

public final class AttributeValueSelector extends SimpleSelector {
    @Override
    public final boolean matches(HtmlElement element, int attrFlags) {
        SelectorCondition condition = this.condition;
        if (condition.isConstrained() && !condition.isSatisfied()) {
            return false;
        }
        String expected = this.expectedValue;
        if (expected.length() == 0) {
            return false;
        }
        String name = this.attributeName;
        String actual = element.getAttribute(name);
        if (actual == null) {
            return false;
        }
        return StringUtil.matchesAttributeValue(actual, expected, SelectorInfo.isCaseInsensitiveAttribute(name));
    }

    public AttributeValueSelector(SelectorCondition condition, String attributeName, String expectedValue, String exception) {
        super(condition, attributeName, expectedValue, exception);
    }
}
