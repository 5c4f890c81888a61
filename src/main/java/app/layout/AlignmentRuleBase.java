/*
 * Provides the shared base for rules that turn HTML presentation attributes into style
 * declarations. The final overrides taking a MarkupElement cast it to HtmlElement and forward to
 * the HtmlElement overloads. Subclasses therefore implement buildRules for HTML elements and may
 * override applyRules, whose default does nothing. Static helpers turn width and height attributes
 * into length properties and map the align attribute onto text-align.
 */
package app.layout;

/// <summary>Base class in this family, contains common routines.</summary>
public abstract class AlignmentRuleBase extends ElementRule
{
    /**
     * Positions in this table select the cases in addTextAlign: 0 and 1 give center, 2 middle, 3
     * left, 4 right, and 5 removes text-align.
     */
    public static final app.codec.KeywordIndex ALIGN_VALUES = new app.codec.KeywordIndex(new String[]{"middle","center","absmiddle","left","right","justify"});

    public abstract void buildRules(HtmlElement element, StyleDeclarations declarations);

    public void applyRules(HtmlElement element, StyleDeclarations declarations)
    {
    }

    @Override
    public final void applyRules(MarkupElement element, StyleDeclarations declarations)
    {
        // The cast throws ClassCastException if an element that is not an HtmlElement reaches this
        // rule.
        applyRules((HtmlElement)element, declarations);
    }

    @Override
    public final void buildRules(MarkupElement element, StyleDeclarations declarations)
    {
        buildRules((HtmlElement)element, declarations);
    }

    /// <summary>
    /// Adds the width attribute as a width style property when it parses.
    /// </summary>
    public static void addWidth(HtmlElement element, StyleDeclarations declarations)
    {
        StyleValue value = StyleValue.parseLength(element.getAttribute("width"));
        // A value that does not parse as a length gives null, adds nothing and leaves any earlier
        // width in place.
        if (value != null)
            declarations.put(new StyleProperty("width", value));
    }

    /// <summary>
    /// Adds the height attribute as a height style property when it parses.
    /// </summary>
    public static void addHeight(HtmlElement element, StyleDeclarations declarations)
    {
        StyleValue value = StyleValue.parseLength(element.getAttribute("height"));
        if (value != null)
            declarations.put(new StyleProperty("height", value));
    }

    /// <summary>
    /// Maps the align attribute to the text-align style property.
    /// </summary>
    public static void addTextAlign(MarkupElement element, StyleDeclarations declarations, boolean allowAbsMiddle)
    {
        // A value not found in ALIGN_VALUES matches no case and leaves the declarations unchanged.
        String text = app.codec.StringUtil.normalize(element.getAttributeValue("align", ""));
        switch (ALIGN_VALUES.indexOf(text)) {
            case 0:
            case 1:
            {
                declarations.put(new StyleProperty("text-align", StyleValue.CENTER));
                break;

            }
            case 2:
            {
                // absmiddle is applied only when the caller allows it; otherwise any existing
                // text-align stays.
                if(allowAbsMiddle) declarations.put(new StyleProperty("text-align", StyleValue.MIDDLE));
                break;
            }
            case 3:
            {
                declarations.put(new StyleProperty("text-align", StyleValue.LEFT));
                break;
            }
            case 4:
            {
                declarations.put(new StyleProperty("text-align", StyleValue.RIGHT));
                break;
            }
            case 5:
            {
                // justify clears a text-align set earlier instead of adding one.
                declarations.remove("text-align");
                break;
            }
        }
    }
}
