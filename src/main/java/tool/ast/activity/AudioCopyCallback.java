/*
 * Copies an audio file to public storage, then dismisses the progress dialog, shows a success
 * toast and opens the home screen. Both steps read the AudioFormatActivity and the source path
 * from the one AudioConvertCallback they share.
 */
package tool.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import document.font.AudioConvertCallback;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Background copy callback for audio import operation
 */
public final class AudioCopyCallback implements RxUtil.Callback<String> {
    /**
     * target must be an AudioFormatActivity and handler a String, or the casts below throw
     * ClassCastException.
     */
    public final AudioConvertCallback importTask;

    public AudioCopyCallback(AudioConvertCallback importTask) {
        this.importTask = importTask;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        // Copy audio file to public directory in background
        FileP2pUtil.copyPrivateAudioToPublic(((AudioFormatActivity) importTask.target).mContext, (String) importTask.handler);
        // The value is only a completion signal; accept ignores it.
        emitter.onNext("");
    }

    @Override
    public void accept(String result) {
        // Dismiss dialog and show success message
        AudioFormatActivity activity = (AudioFormatActivity) importTask.target;
        activity.dismissDialog();
        ToastUtils.showShort(R.string.export_success_txt);
        activity.startActivity(HomeActivity.class);
    }
}
