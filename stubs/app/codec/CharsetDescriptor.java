// Part of the document engine that app/layout comes from (library of unknown origin, not served): one row
// of a code-page table (.NET's EncodingInfo): its number, its names and the Java charset that serves it.
package app.codec;

public class CharsetDescriptor {
    public final int codePage;
    public final String name;
    public final String bodyName;
    public final String headerName;
    public final String webName;
    public final int windowsCodePage;
    /** The Java charset's name; a row that has none uses its own name. */
    public final String javaCharsetName;

    public CharsetDescriptor(int codePage, String name, String bodyName, String headerName, String webName,
            int windowsCodePage, String javaCharsetName) {
        this.codePage = codePage;
        this.name = name;
        this.bodyName = bodyName;
        this.headerName = headerName;
        this.webName = webName;
        this.windowsCodePage = windowsCodePage;
        this.javaCharsetName = javaCharsetName == null ? name : javaCharsetName;
    }
}
