package app.convert.tip;

import android.content.Intent;

import com.blankj.utilcode.util.T;
import com.stark.pdf.lib.model.IPdf2ImgListener;
import com.stark.pdf.lib.model.IPdfCreateListener;

import tool.ast.activity.PdfResultActivity;
import tool.ast.activity.PicResultActivity;
import flc.ast.databinding.DialogConvertTipBinding;
import flc.ast.dialog.ConvertTipDialog;

import java.util.List;

/**
 * PDF和图片互转监听
 */
public final class ConvertTipListener implements IPdf2ImgListener, IPdfCreateListener {

    public final int position;
    public final ConvertTipDialog dialog;

    public ConvertTipListener(ConvertTipDialog dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }

    private void stepOne() {
    }

    private void stepTwo() {
    }

    /**
     * Handles the end of a PDF-to-image conversion. On both outcomes, progress is forced to 100
     * and the dialog is dismissed before the result is handled.
     */
    @Override
    public void onEnd(int errorCode, List imgPathList) {
        ((DialogConvertTipBinding) dialog.mDataBinding).progressBar.setProgress(100);
        ((DialogConvertTipBinding) dialog.mDataBinding).progressText.setText(100 + dialog.getContext().getString(2131755812));
        dialog.dismiss();
        // A null or empty list counts as failure whatever the error code is.
        if (imgPathList == null || imgPathList.size() == 0) { // PDF转换图片失败
            T.a(2131755178);
        } else {
            // PDF转换图片成功
            PicResultActivity.savePath = (String) imgPathList.get(0);
            dialog.getContext().startActivity(new Intent(dialog.getContext(), PicResultActivity.class));
        }
    }

    @Override
    public final void onStart() {
        int position = this.position;
    }

    @Override
    public void onEnd(boolean isSuccess, String outPath) {
        ((DialogConvertTipBinding) dialog.mDataBinding).progressBar.setProgress(100);
        ((DialogConvertTipBinding) dialog.mDataBinding).progressText.setText(100 + dialog.getContext().getString(2131755812));
        dialog.dismiss();
        if (isSuccess) { // 生成PDF成功
            // The output path goes through a static field, which must be set before the result
            // activity starts.
            PdfResultActivity.savePath = outPath;
            Intent intent = new Intent(dialog.getContext(), PdfResultActivity.class);
            dialog.getContext().startActivity(intent);
        } else {
            T.b(dialog.getContext().getString(2131755178));
        }
    }
}
