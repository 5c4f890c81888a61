/*
 * Saves the result image under a chosen name: doBackground copies PicResultActivity.savePath to
 * public storage and renames the copy, and accept closes the dialog, shows a success toast and
 * schedules a follow-up task.
 */
package tool.ast.activity;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import app.tasks.TaskRunner;
import flc.ast.R;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class PicResultSaveCallback implements RxUtil.Callback {
    public final PicResultActivity activity;
    public final String fileName;

    public PicResultSaveCallback(PicResultActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        String filePath = FileP2pUtil.copyPrivateImgToPublic(activity.mContext, PicResultActivity.savePath).getPath();
        String extension = FileUtils.getFileExtension(filePath);
        // The copy keeps its own extension and only its base name changes, so a copy ending in
        // .jpg with fileName "scan" becomes scan.jpg in the same folder.
        FileUtils.rename(filePath, fileName + "." + extension);
        // The emitted value is not read by accept; it only serves to trigger accept.
        emitter.onNext("");
    }

    @Override
    public final void accept(Object result) {
        activity.dismissDialog();
        ToastUtils.showShort(activity.getString(R.string.save_success_txt));
        // Runs TaskRunner(this, 19) 500 ms later on the Looper of the thread that calls accept.
        new Handler().postDelayed(new TaskRunner(this, 19), 500);
    }
}
