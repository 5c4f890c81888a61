// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// fields of a MIME header block that MimeHeaderParser fills.
package app.layout;

public class MimeHeading {
    public final int size;
    public boolean valid;
    public boolean parsed;
    /** 0 not multipart, 1 related, 2 alternative, 3 any other multipart, 4 signed. */
    public int kind;
    public String contentType = "";
    public String boundary = "";
    public String charset = "";
    public String name = "";
    public String startParam = "";
    public String transferEncoding = "";
    public String contentId = "";
    public String rawLocation = "";
    public String decodedLocation = "";
    public String disposition = "";
    public String filename = "";

    /** A heading of the given size in characters, the blank line that ends it included. */
    public MimeHeading(int size) {
        this.size = size;
    }
}
