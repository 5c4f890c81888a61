// Stand-in for the maker's framework (stark.common.basic, not served).
package stark.common.basic.media;

import java.io.Serializable;

/** A media file of the device: its path, name, size and MIME type. */
public class MediaInfo implements Serializable {

    private final String path;
    private final String name;
    private final long size;
    private final String mimeType;

    public MediaInfo(String path, String name, long size, String mimeType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }
}
