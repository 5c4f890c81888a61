/*
 * Displays the PDF at the static savePath, which must be set before the screen opens, and lets the
 * user save it under a new name. The rename button opens FileNameDialog. The name entered goes to
 * renameFile, which shows a saving dialog and starts PdfSaveCallback through RxUtil.
 * renameFilePath lets other classes start the same save.
 */
package tool.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityPdfResultBinding;
import flc.ast.dialog.FileNameDialog;

import java.io.File;

import stark.common.basic.utils.RxUtil;

/**
 * 文件打开结果界面
 */
public class PdfResultActivity extends BaseAc<ActivityPdfResultBinding> {
    public static String savePath;


    @Override
    public int onCreate() {
        return R.layout.activity_pdf_result;
    }

    @Override
    public void initData() {

        // Loads the PDF straight from savePath when the screen opens.
        mDataBinding.pdfView.fromFile(new File(savePath)).load();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);

        mDataBinding.tvRename.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvRename:
                showFileNameDialog();
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void renameFile(String name) {
        // Every save, whether from the dialog or from renameFilePath, shows this dialog before the
        // job starts.
        showDialog(getString(R.string.saving_txt));
        RxUtil.create(new PdfSaveCallback(this, name));
    }

    private void showFileNameDialog() {
        FileNameDialog dialog = new FileNameDialog(mContext);
        // Prefilled with savePath's name without its extension. The name entered is passed to
        // PdfSaveCallback.
        dialog.name = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(savePath);
        dialog.setListener(name -> renameFile(name));
        dialog.show();
    }

    public static void renameFilePath(PdfResultActivity activity, String name) {
        activity.renameFile(name);
    }
}
