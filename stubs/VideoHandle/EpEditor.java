// Stand-in for the native ffmpeg video editor (VideoHandle, EpMedia; not served): each job hands on to
// the ffmpeg program (Debian's ffmpeg package) on a background thread and reports to its listener on
// the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern OUT_TIME = Pattern.compile("out_time_us=(\\d+)");

    /** Converts an audio file into the format that out's extension names. */
    public static void audioFormatConvert(String in, String out, OnEditorListener listener) {
        run(Arrays.asList("-i", in, "-vn"), out, 1f, listener);
    }

    /** Re-encodes a video at width x height and the given bitrate, in the format of out's extension. */
    public static void videoCompress(String in, String out, int width, int height, int bitrate,
                                     OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", in,
                "-vf", "scale=" + even(width) + ":" + even(height), "-b:v", String.valueOf(bitrate)));
        if (out.endsWith(".3gp")) {
            args.addAll(Arrays.asList("-c:v", "mpeg4", "-c:a", "aac"));
        }
        run(args, out, 1f, listener);
    }

    /** Makes a GIF of frameRate frames a second at width x height, played speed times as fast. */
    public static void video2Gif(String in, String out, int frameRate, int width, int height, float speed,
                                 OnEditorListener listener) {
        run(Arrays.asList("-i", in, "-an", "-vf", "setpts=PTS/" + speed + ",fps=" + frameRate
                + ",scale=" + width + ":" + height), out, speed, listener);
    }

    private static int even(int size) {
        return Math.max(2, size / 2 * 2);
    }

    /** Runs ffmpeg; progress is the output's time against the input's duration (divided by speed). */
    private static void run(List<String> args, String out, float speed, OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-progress", "pipe:1"));
            command.addAll(args);
            command.add(out);
            new File(out).getParentFile().mkdirs();
            boolean ok = false;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                double durationUs = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher duration = DURATION.matcher(line);
                    Matcher time = OUT_TIME.matcher(line);
                    if (durationUs == 0 && duration.find()) {
                        durationUs = (Integer.parseInt(duration.group(1)) * 3600 + Integer.parseInt(duration.group(2)) * 60
                                + Double.parseDouble(duration.group(3))) * 1e6 / speed;
                    } else if (durationUs > 0 && time.find()) {
                        float progress = (float) Math.min(1, Long.parseLong(time.group(1)) / durationUs);
                        main.post(() -> listener.onProgress(progress));
                    }
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                Log.e("EpEditor", "ffmpeg failed", e);
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
