package tool.ast.activity;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import app.tasks.TaskRunner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Background zip operation callback for file zip functionality
 */
public final class ZipFileCallback implements RxUtil.Callback<Boolean> {
    public final FileZipActivity zipActivity;
    public final String sourcePath;

    public ZipFileCallback(FileZipActivity zipActivity, String sourcePath) {
        this.zipActivity = zipActivity;
        this.sourcePath = sourcePath;
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        // A new path under "/MyZip" with the .zip extension is generated on every call.
        String targetPath = FileUtil.generateFilePath("/MyZip", ".zip");
        boolean zipSuccess = false;
        try {
            File sourceFile = FileUtils.getFileByPath(sourcePath);
            File targetFile = FileUtils.getFileByPath(targetPath);
            // If either FileUtils.getFileByPath result is null, nothing is zipped and false is emitted.
            if (sourceFile != null && targetFile != null) {
                // Calling the zipping method; it closes its stream even if it throws. An
                // IOException is logged, and the result is reported as false.
                zipSuccess = ZipUtils.zipFile(sourceFile, targetFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always emits exactly once, so accept runs whether zipping succeeded or not.
        emitter.onNext(zipSuccess);
    }

    /**
     * The result is ignored. The item at getItemPos gets the same update on success and failure.
     */
    @Override
    public void accept(Boolean result) {
        // Update item progress
        FileZipActivity.getZipAdapter(zipActivity).getItem(FileZipActivity.getItemPos(zipActivity)).setProgress(FileZipActivity.getRandomBetween60And90(zipActivity));
        FileZipActivity.getZipAdapter(zipActivity).notifyItemChanged(FileZipActivity.getItemPos(zipActivity));

        // Continue after a delay
        new Handler().postDelayed(new TaskRunner(this, 15), 1000);
    }
}
