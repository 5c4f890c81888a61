// Stand-in for the maker's audio formats.
package stark.common.basic.media.audio;

public enum AudioFormat {
    MP3, WAV, AAC, FLAC
}
