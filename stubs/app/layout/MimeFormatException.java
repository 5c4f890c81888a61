// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// MIME header that does not read.
package app.layout;

public class MimeFormatException extends RuntimeException {
    public MimeFormatException(String message) {
        super(message);
    }
}
