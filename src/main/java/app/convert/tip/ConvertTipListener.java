/*
 * Handles the end of a PDF-to-image or image-to-PDF conversion shown in a ConvertTipDialog. Both
 * onEnd overloads fill the dialog's progress bar to 100, dismiss it, and then either show a
 * failure toast or set a result activity's static savePath and start that activity.
 * onGenerateResult is the entry point: with type 0 it lists and sorts the output folder's files
 * and calls the list overload, and with any other type it passes the path to the boolean overload.
 */
package app.convert.tip;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.pdf.lib.model.IPdf2ImgListener;
import com.stark.pdf.lib.model.IPdfCreateListener;

import tool.ast.activity.PdfResultActivity;
import tool.ast.activity.PicResultActivity;
import flc.ast.R;
import flc.ast.dialog.ConvertTipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.ConvertResultListener;

/**
 * PDF和图片互转监听
 */
public final class ConvertTipListener implements IPdf2ImgListener, IPdfCreateListener, ConvertResultListener {

    /**
     * Chooses the branch in onGenerateResult: 0 means PDF-to-image, any other value means PDF
     * creation.
     */
    public final int type;
    public final ConvertTipDialog dialog;

    public ConvertTipListener(ConvertTipDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    private void stepOne() {
    }

    private void stepTwo() {
    }

    @Override
    public void onEnd(int errorCode, List imgPathList) {
        // Progress is forced to full and the dialog dismissed before the outcome is checked, so
        // this happens on failure too.
        dialog.mDataBinding.pbConvert.setProgress(100);
        dialog.mDataBinding.tvPercent.setText(100 + dialog.getContext().getString(R.string.percent_txt));
        dialog.dismiss();
        // Failure is judged only by a null or empty list; errorCode is not read.
        if (imgPathList == null || imgPathList.size() == 0) { // PDF转换图片失败
            ToastUtils.showShort(R.string.convert_fail_txt);
        } else {
            // PDF转换图片成功
            PicResultActivity.savePath = (String) imgPathList.get(0);
            // Only the first image's path is handed over, through the static field set just before
            // the activity starts.
            dialog.getContext().startActivity(new Intent(dialog.getContext(), PicResultActivity.class));
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public void onEnd(boolean isSuccess, String outPath) {
        dialog.mDataBinding.pbConvert.setProgress(100);
        dialog.mDataBinding.tvPercent.setText(100 + dialog.getContext().getString(R.string.percent_txt));
        dialog.dismiss();
        // Success depends only on isSuccess; outPath is passed on without a check.
        if (isSuccess) { // 生成PDF成功
            PdfResultActivity.savePath = outPath;
            Intent intent = new Intent(dialog.getContext(), PdfResultActivity.class);
            dialog.getContext().startActivity(intent);
        } else {
            ToastUtils.showShort(dialog.getContext().getString(R.string.convert_fail_txt));
        }
    }

    /**
     * The dialog's result. For a PDF-to-image job (type 0) the path is the pictures' folder, whose
     * files go on by name, the first page first; else it is the new PDF.
     */
    @Override
    public void onGenerateResult(boolean isOk, String path) {
        // Any type other than 0 skips the folder listing and passes the path through unchanged.
        if (type != 0) {
            onEnd(isOk, path);
            return;
        }
        List<String> imgPathList = new ArrayList<>();
        for (File file : FileUtils.listFilesInDir(path)) {
            imgPathList.add(file.getPath());
        }
        // Sorting compares whole path strings, so "/out/10.png" comes before "/out/2.png" because
        // '1' is less than '2'.
        Collections.sort(imgPathList);
        // isOk becomes error code 0 or 1, but onEnd decides by the list alone, so an empty folder
        // gives the failure toast even when isOk is true.
        onEnd(isOk ? 0 : 1, imgPathList);
    }
}
