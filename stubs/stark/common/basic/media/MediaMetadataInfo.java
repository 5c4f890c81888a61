// Stand-in for the maker's media metadata (stark.common.basic, not served).
package stark.common.basic.media;

/** A media file's bitrate (bits a second). */
public class MediaMetadataInfo {

    private final int bitrate;

    public MediaMetadataInfo(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }
}
