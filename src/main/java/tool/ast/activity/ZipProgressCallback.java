package tool.ast.activity;

import android.os.Handler;

import com.blankj.utilcode.util.ZipUtils;

import app.tasks.TaskRunner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;

import stark.common.basic.utils.RxUtil;

/**
 * Unzips a file in the background and updates the item progress
 */
public final class ZipProgressCallback implements RxUtil.Callback<String> {
    public final FileZipActivity zipActivity;
    public final File file;
    public final String destinationPath;

    public ZipProgressCallback(FileZipActivity zipActivity, File file, String destinationPath) {
        this.zipActivity = zipActivity;
        this.file = file;
        this.destinationPath = destinationPath;
    }

    /**
     * An IOException from ZipUtils.unzipFile is only logged. The empty string is still emitted, so accept
     * always runs.
     */
    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        try {
            ZipUtils.unzipFile(file.getPath(), destinationPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        emitter.onNext("");
    }

    /**
     * Mirrors ZipFileCallback: the item gets a getRandomBetween60And90 progress value, and a
     * TaskRunner with 16 runs 1000 ms later.
     */
    @Override
    public void accept(String result) {
        // Update item progress
        FileZipActivity.getZipAdapter(zipActivity).getItem(FileZipActivity.getItemPos(zipActivity)).setProgress(FileZipActivity.getRandomBetween60And90(zipActivity));
        FileZipActivity.getZipAdapter(zipActivity).notifyItemChanged(FileZipActivity.getItemPos(zipActivity));

        // Continue after a delay
        new Handler().postDelayed(new TaskRunner(this, 16), 1000);
    }
}
