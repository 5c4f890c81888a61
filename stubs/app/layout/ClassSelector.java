// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// CSS class selector (.name): the class attribute's space-separated list holds the name.
package app.layout;

import java.util.Arrays;

public class ClassSelector extends SimpleSelector {
    public ClassSelector(SelectorCondition condition, String className) {
        super(condition, "class", className, null);
    }

    @Override
    public boolean matches(HtmlElement element, int attrFlags) {
        String classes = element.getAttribute(attributeName);
        return (!condition.isConstrained() || condition.isSatisfied()) && classes != null
                && Arrays.asList(classes.trim().split("\\s+")).contains(expectedValue);
    }
}
