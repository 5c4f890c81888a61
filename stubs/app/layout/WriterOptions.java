// Part of the document engine that app/layout comes from (library of unknown origin, not served): how a
// document is laid out and written: its format's number.
package app.layout;

public class WriterOptions {
    public final int format;

    public WriterOptions(int format) {
        this.format = format;
    }
}
