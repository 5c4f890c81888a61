package tool.ast.activity;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;

import app.tasks.TaskRunner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

/**
 * Background save callback for PDF result saving
 */
public final class PdfSaveCallback implements RxUtil.Callback<String> {
    public final PdfResultActivity activity;
    public final String fileName;

    public PdfSaveCallback(PdfResultActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    /**
     * The extension is taken from savePath, so the copy keeps the source's type, and fileName
     * supplies only the base name.
     */
    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // Get file extension
        String extension = FileUtils.getFileExtension(
                PdfResultActivity.savePath);
        // Build target path
        StringBuilder pathBuilder = new StringBuilder();
        String storagePath;
        // storagePath is empty when SDCardUtils.isSDCardEnableByEnvironment() is false. The
        // root-directory branch below then picks the base path.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            storagePath = "";
        } else {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Fall back to the root directory when no external storage path is available
        String targetPath = pathBuilder.append(TextUtils.isEmpty(storagePath)
                ? Environment.getRootDirectory().getAbsolutePath() : storagePath).append("/").append(fileName)
                .append(".").append(extension).toString();
        FileUtils.copy(
                PdfResultActivity.savePath, targetPath);
        emitter.onNext("");
    }

    /**
     * The result value is not read. A TaskRunner with 18 runs 500 ms after the toast.
     */
    @Override
    public void accept(String result) {
        activity.dismissDialog();
        ToastUtils.showShort(activity.getString(R.string.export_success_txt));
        new Handler().postDelayed(new TaskRunner(this, 18), 500);
    }
}
