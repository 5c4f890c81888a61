// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text body's own data: its properties.
package app.layout;

public class TextBodyData {
    public final TextBodyProps props = new TextBodyProps();
}
