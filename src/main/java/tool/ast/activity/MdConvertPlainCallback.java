/*
 * Writes a PDF from the file at MdConvertActivity.sPath to the activity's save path, then marks
 * the conversion as done. doBackground emits the save path after writing, and accept sets full
 * progress, shows the green completion text and reveals the result view and rename button.
 */
package tool.ast.activity;

import android.graphics.Color;
import android.view.View;

import flc.ast.R;

import app.document.DocumentConverter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;

import stark.common.basic.utils.RxUtil;

/**
 * Background conversion callback for the Markdown converter
 */
public final class MdConvertPlainCallback implements RxUtil.Callback<String> {
    public final MdConvertActivity activity;

    public MdConvertPlainCallback(MdConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {
        try {
            // getSavePath is read again for the emitted value, so it must return the same path
            // both times.
            DocumentConverter.createPdf(MdConvertActivity.sPath, MdConvertActivity.getSavePath(activity));
        } catch (IOException e) {
            // The unchecked wrapper ends doBackground before onNext, so no path is emitted when
            // writing fails.
            throw new RuntimeException(e);
        }

        // Return the save path
        emitter.onNext(MdConvertActivity.getSavePath(activity));
    }

    @Override
    public void accept(String result) {
        // Update progress bar to 100%
        activity.mDataBinding.pbConvert.setProgress(100);
        activity.mDataBinding.tvConvertState.setTextColor(Color.parseColor("#19A910"));
        activity.mDataBinding.tvConvertState.setText(activity.getString(R.string.convert_complete_txt));
        activity.mDataBinding.resultView.setVisibility(View.VISIBLE);
        activity.mDataBinding.tvRename.setVisibility(View.VISIBLE);
    }
}
