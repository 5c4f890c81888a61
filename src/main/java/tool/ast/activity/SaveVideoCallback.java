package tool.ast.activity;

import com.blankj.utilcode.util.T;
import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.p_2;

import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoFormatBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Copies the source video under /myTemp, renames it, then publishes it to public storage.
 */
public final class SaveVideoCallback implements RxUtil.Callback {
    public final VideoFormatActivity activity;
    public final String fileName;
    public final String sourcePath;

    public SaveVideoCallback(VideoFormatActivity activity, String fileName, String sourcePath) {
        this.activity = activity;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The same fileName is reused in accept as the suffix of the final name.
        final String outputPath = FileUtil.generateFilePath("/myTemp", fileName);
        i_2.a(sourcePath, outputPath);
        emitter.onNext(outputPath);
    }

    @Override
    public final void accept(Object result) {
        String filePath = (String) result;
        final VideoFormatActivity activity = this.activity;
        activity.dismissDialog();
        i_2.t(filePath, VideoFormatActivity.getNewName(activity) + fileName);
        // Must match the name given above. For example, new name "a_" and fileName "v.mp4" give
        // p_2.b() + "/myTemp/a_v.mp4".
        VideoFormatActivity.setNewPath(activity, p_2.b() + "/myTemp/" + VideoFormatActivity.getNewName(activity) + fileName);
        T.b(activity.getString(2131755183));
        // Reads getNewPath, so setNewPath must run first.
        FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, VideoFormatActivity.getNewPath(activity));
        ((ActivityVideoFormatBinding) activity.mDataBinding).saveView.setEnabled(true);
        // The save button is re-enabled before leaving for HomeActivity.
        activity.startActivity(HomeActivity.class);
    }
}
