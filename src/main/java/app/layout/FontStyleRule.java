/*
 * Builds fixed background and text colors from the highlight colors, ignoring the element's
 * attributes; applyRules keeps the empty inherited behaviour.
 */
package app.layout;

import app.codec.ColorValue;

public final class FontStyleRule extends AlignmentRuleBase
{
    @Override
    public final void buildRules(HtmlElement element, StyleDeclarations declarations)
    {
        declarations.put(new StyleProperty("background-color", new ColorStyleValue(ColorValue.HIGHLIGHT_BACKGROUND)));
        declarations.put(new StyleProperty("color", new ColorStyleValue(ColorValue.HIGHLIGHT_TEXT)));
    }
}
