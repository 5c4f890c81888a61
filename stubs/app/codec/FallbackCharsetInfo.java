// Part of the document engine that app/layout comes from (library of unknown origin, not served): a code
// page that the JVM can't code; it keeps its row in the table, and coding with it is refused.
package app.codec;

public class FallbackCharsetInfo extends CodePageEncoding {
    /** Whether text can be coded with it. */
    public boolean available;

    public FallbackCharsetInfo(CharsetDescriptor descriptor) {
        super(descriptor);
    }
}
