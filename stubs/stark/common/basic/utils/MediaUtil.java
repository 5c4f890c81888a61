// Stand-in for the maker's media helper (stark.common.basic, not served): asks Android's
// MediaMetadataRetriever, and where it knows nothing (as under Robolectric) the ffprobe program of
// Debian's ffmpeg package.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {

    /** The file's bitrate and video size, or null if the bitrate can't be read. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        String bitrate = retrieve(path, MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (bitrate == null) {
            bitrate = probe(path, "format=bit_rate");
        }
        return bitrate == null ? null : new MediaMetadataInfo(Integer.parseInt(bitrate),
                size(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "stream=width"),
                size(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "stream=height"));
    }

    private static int size(String path, int key, String entry) {
        String size = retrieve(path, key);
        if (size == null) {
            size = probe(path, entry);
        }
        return size == null ? 0 : Integer.parseInt(size);
    }

    /** The file's duration in milliseconds, 0 if it can't be read. */
    public static long getDuration(String path) {
        String duration = retrieve(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (duration != null) {
            return Long.parseLong(duration);
        }
        duration = probe(path, "format=duration");
        return duration == null ? 0 : Math.round(Double.parseDouble(duration) * 1000);
    }

    private static String retrieve(String path, int key) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String probe(String path, String entry) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entry,
                    "-of", "default=noprint_wrappers=1:nokey=1", path).start();
            String value = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            return process.waitFor() == 0 && value != null && !value.equals("N/A") ? value.trim() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
