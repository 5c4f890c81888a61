package tool.ast.activity;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Y_2;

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
        String extension = FileUtils.l(
                PdfResultActivity.savePath);
        // Build target path
        StringBuilder pathBuilder = new StringBuilder();
        String storagePath;
        // storagePath is empty when Y_2.e() is false. The root-directory branch below then picks
        // the base path.
        if (!Y_2.e()) {
            storagePath = "";
        } else {
            storagePath = PathUtils.a(Environment.getExternalStorageDirectory());
        }
        // Fall back to the root directory when no external storage path is available
        String targetPath = androidx.camera.camera2.internal.m_2.v(pathBuilder.append(TextUtils.isEmpty(storagePath)
                ? PathUtils.a(Environment.getRootDirectory()) : storagePath).append("/"), fileName, ".", extension);
        FileUtils.a(
                PdfResultActivity.savePath, targetPath);
        emitter.onNext("");
    }

    /**
     * The result value is not read. A TaskRunner with 18 runs 500 ms after the toast.
     */
    @Override
    public void accept(String s) {
        activity.dismissDialog();
        ToastUtils.b(activity.getString(R.string.export_success_txt));
        new Handler().postDelayed(new TaskRunner(this, 18), 500);
    }
}
