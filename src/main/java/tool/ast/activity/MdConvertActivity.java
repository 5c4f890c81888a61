/*
 * Converts a Markdown file at the static sPath into a Word document when type is 0 and into a PDF
 * for any other type; both statics are set before launch. initData builds savePath under myTemp
 * and creates that file. It then shows the source's name and size, displays a random starting
 * progress and starts the matching conversion callback. Renaming goes through FileNameDialog and
 * ExportFileCallback, and savePath is readable through getSavePath. The whole myTemp folder,
 * savePath included, is deleted in onDestroy.
 */
package tool.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMdConvertBinding;
import flc.ast.dialog.FileNameDialog;

import java.util.Random;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * markDown文件转换界面
 */
public class MdConvertActivity extends BaseAc<ActivityMdConvertBinding> {

    /**
     * Source Markdown path, read for the output name, the displayed size and the rename prefill.
     */
    public static String sPath;
    public static int type;
    /**
     * Output file path built in initData; callbacks read it through getSavePath.
     */
    private String savePath;

    @Override
    public int onCreate() {
        return R.layout.activity_md_convert;
    }

    @Override
    public void initData() {
        String suffix = ".docx";
        if (type == 0) {
            suffix = ".docx";
        } else {
            suffix = ".pdf";
        }
        // For example, with type 1 this is the base folder, then "/myTemp/", then the name of sPath
        // without its extension, then ".pdf". The rename dialog is prefilled with the same name.
        savePath = com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + "/myTemp/" + com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(sPath) + suffix;

        // The output file is created up front so it exists before either conversion callback runs.
        com.blankj.utilcode.util.FileUtils.createOrExistsFile(savePath);

        mDataBinding.tvFileName.setText(com.blankj.utilcode.util.FileUtils.getFileName(sPath));
        mDataBinding.tvFileSize.setText(getString(R.string.file_size_prefix)
                + com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(com.blankj.utilcode.util.FileUtils.getLength(sPath), 0));

        if (type == 0) {
            //markDown 2 word
            mDataBinding.ivFileIcon.setImageResource(R.drawable.ic_md_file_word);
            mdConvertWord();
        } else {
            //markDown 2 pdf
            mDataBinding.ivFileIcon.setImageResource(R.drawable.ic_md_file_pdf);
            mdConvertPdf();
        }
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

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

    /**
     * markDown 2 pdf
     */
    private void mdConvertPdf() {
        Random random = new Random();
        // Starting progress is a placeholder from 10 to 59: nextInt(50) gives 0 to 49, plus 10.
        int progress = random.nextInt(50) + 10;
        mDataBinding.pbConvert.setProgress(progress);

        RxUtil.create(new MdConvertPlainCallback(this));
    }

    /**
     * markDown 2 word
     */
    private void mdConvertWord() {
        Random random = new Random();
        int progress = random.nextInt(50) + 10;
        mDataBinding.pbConvert.setProgress(progress);

        RxUtil.create(new MdConvertWithStyleCallback(this));
    }

    private void renameFile(String name) {
        // Both the rename dialog and handleResult end here, so every export shows the saving
        // dialog before its job starts.
        showDialog(getString(R.string.saving_txt));
        RxUtil.create(new ExportFileCallback(this, name));
    }

    // 供回调类以新文件名导出
    public static void handleResult(MdConvertActivity activity, String name) {
        activity.renameFile(name);
    }

    // 供回调类读取保存路径
    public static String getSavePath(MdConvertActivity activity) {
        return activity.savePath;
    }

    private void showFileNameDialog() {
        FileNameDialog dialog = new FileNameDialog(mContext);
        dialog.name = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(sPath);
        dialog.setListener(name -> renameFile(name));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the whole myTemp folder that holds savePath, so output kept there does not
        // outlive this screen.
        com.blankj.utilcode.util.FileUtils.delete(com.blankj.utilcode.util.FileUtils.getFileByPath(com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + "/myTemp"));
    }
}
