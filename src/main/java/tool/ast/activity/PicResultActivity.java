/*
 * Shows the image at the static savePath, which must be set before launch, and lets the user save
 * it under a new name. The rename button opens FileNameDialog prefilled with the current name
 * without its extension. The chosen name goes to renameFile, which shows a saving dialog and
 * starts PicResultSaveCallback through RxUtil. handleResult offers the same save to other classes.
 */
package tool.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityPicResultBinding;
import flc.ast.dialog.FileNameDialog;

import stark.common.basic.utils.RxUtil;

/**
 * 图片结果界面
 */
public class PicResultActivity extends BaseAc<ActivityPicResultBinding> {
    public static String savePath;


    @Override
    public int onCreate() {
        return R.layout.activity_pic_result;
    }

    @Override
    public void initData() {
        // Glide loads the image from the path string into the image view asynchronously.
        Glide.with(mContext).load(savePath).into(mDataBinding.ivImage);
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
        // Shown before the save job starts, whether the save comes from the dialog or from
        // handleResult.
        showDialog(getString(R.string.saving_txt));
        RxUtil.create(new PicResultSaveCallback(this, name));
    }


    private void showFileNameDialog() {
        FileNameDialog dialog = new FileNameDialog(mContext);
        // Prefilled with savePath's name without its extension. The name entered is passed to
        // PicResultSaveCallback.
        dialog.name = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(savePath);
        dialog.setListener(name -> renameFile(name));
        dialog.show();
    }

    public static void handleResult(PicResultActivity activity, String name) {
        activity.renameFile(name);
    }
}
