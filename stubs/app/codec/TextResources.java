// Part of the document engine that app/layout comes from (library of unknown origin, not served): the text
// style in force in a content stream, and its text state.
package app.codec;

public class TextResources {
    public final TextState textState = new TextState();
    private TextStyle style;

    /** Whether the style is the one in force; never when forced (after the graphics state was restored). */
    public boolean isCurrent(TextStyle style, boolean force) {
        return !force && style == this.style;
    }

    /** Selects the style's font and size (Tf), under the font's resource name. */
    public void apply(TextStyle style, boolean force, ContentStream stream, FontRegistry.Reference fonts) {
        this.style = style;
        textState.font = style.font;
        stream.writeFormatted("/{0} {1} Tf", fonts.nameOf(style.font), Formats.formatNumber(style.size));
    }
}
