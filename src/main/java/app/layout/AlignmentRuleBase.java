package app.layout;

/// <summary>Base class in this family, contains common routines.</summary>
public abstract class AlignmentRuleBase extends ElementRule
{
    /**
     * Order matters: addTextAlign switches on the index, with 0 and 1 for center, 2 absmiddle, 3
     * left, 4 right and 5 justify.
     */
    public static final app.codec.KeywordIndex m_valuesAlign = new app.codec.KeywordIndex(new String[]{"middle","center","absmiddle","left","right","justify"});

    public abstract void buildRules(HtmlElement e, StyleDeclarations styleString);

    /**
     * Does nothing by default; subclasses override it.
     */
    public void applyRules(HtmlElement e, StyleDeclarations styleString)
    {
    }

    /**
     * An element that is not an HtmlElement fails the cast with ClassCastException.
     */
    @Override
    public final void applyRules(MarkupElement e, StyleDeclarations styleString)
    {
        applyRules((HtmlElement)e, styleString);
    }

    @Override
    public final void buildRules(MarkupElement e, StyleDeclarations styleString)
    {
        buildRules((HtmlElement)e, styleString);
    }

    /// <summary>
    /// Adds the width attribute as a width style property when it parses.
    /// </summary>
    public static void addWidth(HtmlElement e, StyleDeclarations styleString)
    {
        // When parseLength returns null, nothing is added.
        StyleValue t = StyleValue.parseLength(e.getAttribute("width"));
        if (t != null)
            styleString.put(new StyleProperty("width", t));
    }

    /// <summary>
    /// Adds the height attribute as a height style property when it parses.
    /// </summary>
    public static void addHeight(HtmlElement e, StyleDeclarations styleString)
    {
        StyleValue t = StyleValue.parseLength(e.getAttribute("height"));
        if (t != null)
            styleString.put(new StyleProperty("height", t));
    }

    /// <summary>
    /// Maps the align attribute to the text-align style property.
    /// </summary>
    public static void addTextAlign(MarkupElement e, StyleDeclarations styleString, boolean allowAbsMiddle)
    {
        // A missing align attribute becomes an empty string and is normalized before lookup.
        // Values outside the table match no case and change nothing.
        String text = app.codec.StringUtil.normalize(e.getAttributeValue("align", ""));
        switch (m_valuesAlign.indexOf(text)) {
            case 0:
            case 1:
            {
                styleString.put(new StyleProperty("text-align", StyleValue.CENTER));
                break;

            }
            case 2:
            {
                // absmiddle is applied only when the caller allows it; otherwise it is ignored.
                if(allowAbsMiddle) styleString.put(new StyleProperty("text-align", StyleValue.MIDDLE));
                break;
            }
            case 3:
            {
                styleString.put(new StyleProperty("text-align", StyleValue.LEFT));
                break;
            }
            case 4:
            {
                styleString.put(new StyleProperty("text-align", StyleValue.RIGHT));
                break;
            }
            case 5:
            {
                // justify removes any text-align set earlier instead of setting one.
                styleString.remove("text-align");
                break;
            }
        }
    }
}
