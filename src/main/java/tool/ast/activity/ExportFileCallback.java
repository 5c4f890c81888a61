package tool.ast.activity;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;

import app.tasks.TaskRunner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

/**
 * Background file export callback for copying converted files to myFile folder
 */
public final class ExportFileCallback implements RxUtil.Callback<String> {
    public final MdConvertActivity activity;
    public final String fileName;

    public ExportFileCallback(MdConvertActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    /**
     * The destination is PathUtils.getFilesPathExternalFirst() + "/myFile/" + fileName + "." + the
     * extension read by FileUtils.getFileExtension. The copy keeps the saved file's type, and
     * fileName gives only the base name.
     */
    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // Get file extension from saved file
        String ext = FileUtils.getFileExtension(MdConvertActivity.getSavePath(activity));
        // Generate new file path (use myFile folder)
        String destFilePath = PathUtils.getFilesPathExternalFirst() + "/myFile/" + fileName + "." + ext;
        // Copy file
        FileUtils.copy(MdConvertActivity.getSavePath(activity), destFilePath);

        emitter.onNext("");
    }

    /**
     * The dialog is dismissed before the toast. A TaskRunner with 17 runs 500 ms later.
     */
    @Override
    public void accept(String result) {
        activity.dismissDialog();
        ToastUtils.showShort(activity.getString(R.string.export_success_txt));
        new Handler().postDelayed(new TaskRunner(this, 17), 500);
    }
}
