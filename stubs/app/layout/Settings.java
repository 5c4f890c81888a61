// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// section's layout settings: whether its gutter lies at the top of the page.
package app.layout;

public class Settings {
    public boolean gutterAtTop;
}
