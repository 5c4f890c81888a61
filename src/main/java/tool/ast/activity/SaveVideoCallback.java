/*
 * Saves a converted video: doBackground copies sourcePath to a new file under /myTemp with the
 * given suffix, and accept renames that file to the activity's chosen name, records the new path,
 * publishes a public copy, re-enables the format button and opens HomeActivity.
 */
package tool.ast.activity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class SaveVideoCallback implements RxUtil.Callback {
    public final VideoFormatActivity activity;
    public final String suffix;
    public final String sourcePath;

    public SaveVideoCallback(VideoFormatActivity activity, String suffix, String sourcePath) {
        this.activity = activity;
        this.suffix = suffix;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The same suffix is reused in accept for the final name.
        final String outputPath = FileUtil.generateFilePath("/myTemp", suffix);
        // The source file is left in place, and only the copy is renamed and published later.
        FileUtils.copy(sourcePath, outputPath);
        emitter.onNext(outputPath);
    }

    @Override
    public final void accept(Object result) {
        String filePath = (String) result;
        activity.dismissDialog();
        // FileUtils.rename takes only a new file name, so the file stays in its folder, and it
        // returns false without renaming if that name is already taken there.
        FileUtils.rename(filePath, VideoFormatActivity.getNewName(activity) + suffix);
        // Must match the name given above. For example, new name "clip" and suffix ".mp4" give
        // PathUtils.getFilesPathExternalFirst() + "/myTemp/clip.mp4".
        VideoFormatActivity.setNewPath(activity, PathUtils.getFilesPathExternalFirst() + "/myTemp/" + VideoFormatActivity.getNewName(activity) + suffix);
        ToastUtils.showShort(activity.getString(R.string.video_save_success));
        // This runs after setNewPath, so the public copy is made from the renamed file.
        FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, VideoFormatActivity.getNewPath(activity));
        // The format button becomes usable again only once saving has finished.
        activity.mDataBinding.tvFormat.setEnabled(true);
        activity.startActivity(HomeActivity.class);
    }
}
