// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// compound CSS selector (a tag name or any, and simple selectors that all must match). The last
// element asked about is remembered until reset().
package app.layout;

public class CssSelector {
    public final SelectorInfo info;
    final String tagName;
    final SimpleSelector[] parts;
    private HtmlElement lastElement;
    private boolean lastResult;

    /** tagName null matches any element. */
    public CssSelector(Origin origin, int pseudoKind, String tagName, SimpleSelector... parts) {
        this.info = new SelectorInfo(origin, (tagName == null ? 0 : 1) + 0x100 * parts.length, pseudoKind);
        this.tagName = tagName;
        this.parts = parts;
    }

    public boolean appliesTo(HtmlElement element) {
        if (element != lastElement) {
            lastElement = element;
            lastResult = !element.isTextNode() && (tagName == null || tagName.equalsIgnoreCase(element.getTagName()));
            for (int i = 0; lastResult && i < parts.length; i++) {
                lastResult = parts[i].matches(element, 0);
            }
        }
        return lastResult;
    }

    public void reset() {
        lastElement = null;
    }
}
