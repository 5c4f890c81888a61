// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// picture that a frame shows: its bytes, or the linked file that it is read from.
package app.layout;

public class ImageData extends StorageAccess {
    public LinkedImage source;

    public boolean hasImage() {
        return data != null && data.length > 0;
    }

    public byte[] getBytes() {
        return data;
    }

    // A linked picture kept as its link alone (not read into the document), the link's name, and
    // whether the picture is linked.
    public boolean linkOnly;
    public final SourceInfo sourceInfo = new SourceInfo();

    public boolean isLinkOnly() {
        return source != null && linkOnly;
    }

    public String getSourceName() {
        return source != null ? source.path : null;
    }

    public class SourceInfo {
        public boolean isLinked() {
            return source != null;
        }
    }
}
