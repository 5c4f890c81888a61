// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// user agent's default style of HTML elements (after CSS 2.1's default style sheet).
package app.layout;

import java.util.HashMap;

public class ElementNamer {
    private static final String[] DEFAULTS = {
            "html body div p ul ol dl h1 h2 h3 h4 h5 h6 pre blockquote center form", "display: block",
            "body", "margin: 8px",
            "p blockquote ul ol dl", "margin-top: 1em; margin-bottom: 1em",
            "h1", "font-size: 2em; margin-top: 0.67em; margin-bottom: 0.67em",
            "h2", "font-size: 1.5em; margin-top: 0.83em; margin-bottom: 0.83em",
            "h1 h2 h3 h4 h5 h6 b strong th", "font-weight: bold",
            "i em cite var", "font-style: italic",
            "pre code tt kbd samp", "font-family: monospace",
            "u ins", "text-decoration: underline",
            "s strike del", "text-decoration: line-through",
            "sub", "vertical-align: sub",
            "sup", "vertical-align: super",
            "center th", "text-align: center",
            "ul ol", "padding-left: 40px",
            "li", "display: list-item",
            "table", "display: table; border-spacing: 2px",
            "tr", "display: table-row",
            "td th", "display: table-cell; padding: 1px"};
    private static final HashMap<String, Style> STYLES = new HashMap<>();

    static {
        HashMap<String, StringBuilder> css = new HashMap<>();
        for (int i = 0; i < DEFAULTS.length; i += 2) {
            for (String tag : DEFAULTS[i].split(" ")) {
                css.computeIfAbsent(tag, t -> new StringBuilder()).append(DEFAULTS[i + 1]).append(';');
            }
        }
        css.forEach((tag, text) -> STYLES.put(tag, new DeclarationParser(0, null).parse(new CssText(text.toString()), false)));
    }

    /** The element's defaults; none for a text node or an unknown tag. */
    public Style defaultStyleFor(HtmlElement element) {
        return STYLES.getOrDefault(element.getTagName(), Style.EMPTY);
    }

    // The options that a layout of a chart document is made with.
    public WriterOptions options;
}
