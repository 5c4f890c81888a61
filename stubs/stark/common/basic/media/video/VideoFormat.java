// Stand-in for the maker's video format list (stark.common.basic, not served).
package stark.common.basic.media.video;

/** The video formats a video can be converted to, each with its file-name suffix. */
public enum VideoFormat {
    MP4(".mp4"), AVI(".avi"), MKV(".mkv"), THREE_GP(".3gp"), MOV(".mov");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
