// Part of the document engine that app/layout comes from (library of unknown origin, not served): a font's
// text that waits to be written; flush writes it as one PDF string and empties the buffer.
package app.codec;

public class GlyphBuffer {
    private final StringBuilder glyphs = new StringBuilder();

    public void add(String text) {
        glyphs.append(text);
    }

    public void flush(ContentWriter output) {
        if (glyphs.length() > 0) {
            output.write("(" + glyphs.toString().replaceAll("([()\\\\])", "\\\\$1") + ")");
            glyphs.setLength(0);
        }
    }
}
