package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Makes and reads media with ffmpeg, reads toasts, and waits on the main looper for the app's background work. */
final class TestMedia {

    /** Runs ffmpeg with the given arguments and returns its last one, the output file. */
    static File ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        command.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return new File(args[args.length - 1]);
    }

    /** ffprobe's value of one stream or format entry, e.g. ("format=duration", file). */
    static String probe(String entries, File file, String... options) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath()));
        Process process = new ProcessBuilder(command).start();
        String value = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return value;
    }

    /** Runs the main looper's due tasks until done holds (at most 60 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text of the latest toast; utilcodex's ToastUtils shows it in its own view. */
    static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The one file in dir whose name ends in suffix. */
    static File only(File dir, String suffix) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
        assertEquals(1, files == null ? 0 : files.length);
        return files[0];
    }
}
