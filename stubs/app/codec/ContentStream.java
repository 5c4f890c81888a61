// Part of the document engine that app/layout comes from (library of unknown origin, not served): a PDF
// content stream that a page's painting writes to.
package app.codec;

public class ContentStream {
    public final ContentWriter output = new ContentWriter();

    /** Writes the pattern with {0}, {1}, ... replaced by the arguments, then a space. */
    public void writeFormatted(String pattern, Object... args) {
        for (int i = 0; i < args.length; i++) {
            pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
        }
        output.write(pattern);
        output.write(" ");
    }
}
