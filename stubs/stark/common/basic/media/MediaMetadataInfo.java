// Stand-in for the maker's media metadata (stark.common.basic, not served).
package stark.common.basic.media;

/** A media file's bitrate (bits a second) and its video's size in pixels (0 without video). */
public class MediaMetadataInfo {

    private final int bitrate;
    private final int width;
    private final int height;

    public MediaMetadataInfo(int bitrate, int width, int height) {
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
