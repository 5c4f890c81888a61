/*
 * Shows a conversion progress dialog, then runs a PdfUtil conversion and reports the outcome to
 * the listener. The caller sets type, selPath or listSel, and the listener before showing.
 * initView titles the dialog by type, shows a made-up starting percentage and schedules the
 * conversion 500 ms later. On success the bar jumps to 100 and the output path goes to the
 * listener; on failure only false and an empty string go to it. The two static methods start a
 * conversion directly, skipping the title, the fake progress and the delay.
 */
package flc.ast.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.stark.pdf.lib.model.PdfUtil;

import flc.ast.R;
import flc.ast.databinding.DialogConvertTipBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import callback.ConvertResultListener;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Progress dialog for PDF-to-image (type 0) or image-to-PDF (any other type). The outcome goes to
 * the listener.
 */
public class ConvertTipDialog extends BaseSmartDialog<DialogConvertTipBinding> implements View.OnClickListener {

    /**
     * Source file for PDF-to-image. listSel holds the images used when type is not 0. Set both, and
     * type, before the dialog is shown.
     */
    public String selPath;
    /**
     * May stay null; each result callback checks it before use, so results are then dropped.
     */
    private ConvertResultListener listener;
    public int type;
    public List<String> listSel;

    public ConvertTipDialog(@NonNull Context context) {
        super(context);
        // Both inputs default to empty rather than null, so a conversion started without setup
        // gets an empty path or list.
        selPath = "";
        listSel = new ArrayList<>();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_convert_tip;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public void initView(View dialogRootView) {
        if (type != 0) {
            mDataBinding.tvTitle.setText(getContext().getString(R.string.file_img_convert_pdf));
        } else {
            mDataBinding.tvTitle.setText(getContext().getString(R.string.file_pdf_convert_img));
        }
        // nextInt(50) yields 0 to 49, so the shown start value is 10 to 59; for a draw of 27 the
        // bar shows 37.
        int currProgress = new Random().nextInt(50) + 10;
        mDataBinding.pbConvert.setProgress(currProgress);
        // The number is joined with the home_percent string, e.g. 37 followed by that suffix.
        mDataBinding.tvPercent.setText(currProgress + getContext().getString(R.string.home_percent));

        // The no-argument Handler posts to the looper of the thread running initView; the 500 ms
        // delay lets the dialog appear with its start value before the conversion begins.
        new Handler().postDelayed(
                () -> {
                    // Type is read again when the delayed task runs, so a change made within the
                    // 500 ms picks the other conversion.
                    if (type != 0) {
                        imgConvPdf();
                    } else {
                        pdfConvImg();
                    }
                },
                500);
    }


    @Override
    public void onClick(View v) {
    }

    private void imgConvPdf() {
        PdfUtil.img2Pdf(
                listSel,
                new PdfUtil.IConvResultListener() {
                    @Override
                    public void onResult(boolean isOk, String outPdfPath) {
                        if (isOk) {
                            mDataBinding.pbConvert.setProgress(100);
                            mDataBinding.tvPercent.setText("100" + getContext().getString(R.string.home_percent));
                            if (listener != null) {
                                // On success the listener receives the generated PDF path.
                                listener.onGenerateResult(true, outPdfPath);
                            }
                        } else {
                            if (listener != null) {
                                // Failure is reported with an empty string, never null, so
                                // listeners should test the flag, not the path.
                                listener.onGenerateResult(false, "");
                            }
                        }
                    }
                }
        );
    }

    private void pdfConvImg() {
        PdfUtil.pdf2Img(
                selPath,
                new PdfUtil.IConvResultListener() {
                    @Override
                    public void onResult(boolean isOk, String outImgDir) {
                        if (isOk) {
                            mDataBinding.pbConvert.setProgress(100);
                            mDataBinding.tvPercent.setText("100" + getContext().getString(R.string.home_percent));
                            if (listener != null) {
                                // Here the success path is the directory holding the generated
                                // images, not a single file.
                                listener.onGenerateResult(true, outImgDir);
                            }
                        } else {
                            if (listener != null) {
                                listener.onGenerateResult(false, "");
                            }
                        }
                    }
                }
        );
    }

    public void setListener(ConvertResultListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the PDF-to-image conversion at once; selPath and the listener must already be set.
     */
    public static void runPdfConvImg(ConvertTipDialog dialog) {
        dialog.pdfConvImg();
    }

    /**
     * Runs the image-to-PDF conversion at once, using listSel as it stands.
     */
    public static void runImgConvPdf(ConvertTipDialog dialog) {
        dialog.imgConvPdf();
    }
}
