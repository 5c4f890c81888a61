/*
 * Lists pictures loaded by PicConvertLoadCallback and lets the user check any number of them for
 * conversion to PDF. Each tap toggles an item's checked flag and adds or removes its path in
 * listSel. The convert button shows the current count. With at least one path, convert opens
 * ConvertTipDialog in type 1 with listSel; with none it shows a toast. getPictureAdapter gives the
 * loader callback the adapter.
 */
package tool.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.convert.tip.ConvertTipListener;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivityPicConvertPdfBinding;
import flc.ast.dialog.ConvertTipDialog;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * 图片转PDF界面
 */
public class PicConvertPdfActivity extends BaseAc<ActivityPicConvertPdfBinding> {

    private PictureAdapter pictureAdapter;
    /**
     * Paths of checked pictures, in the order they were checked, kept in step with each item's
     * checked flag.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_pic_convert_pdf;
    }

    @Override
    public void initData() {
        mDataBinding.tvConvert.setText(getString(R.string.convert_count_txt, 0));
        getData();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.tvConvert.setOnClickListener(this);
        mDataBinding.rvPicList.setLayoutManager(new LinearLayoutManager(mContext));
        pictureAdapter = new PictureAdapter();
        mDataBinding.rvPicList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvConvert:
                if (listSel.size() == 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.please_select_pic));
                    return;
                }

                showConvertTipDialog();
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 加载图片
     */
    private void getData() {
        RxUtil.create(new PicConvertLoadCallback(this));
    }

    public static PictureAdapter getPictureAdapter(PicConvertPdfActivity activity) {
        return activity.pictureAdapter;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (pictureAdapter.getItem(position).isChecked()) {
            pictureAdapter.getItem(position).setChecked(false);
            // Removes by path value, taking the first equal entry, not by position.
            listSel.remove(pictureAdapter.getItem(position).getPath());
        } else {
            pictureAdapter.getItem(position).setChecked(true);
            listSel.add(pictureAdapter.getItem(position).getPath());
        }
        // Only the tapped row changes, so only that row is redrawn.
        pictureAdapter.notifyItemChanged(position);
        mDataBinding.tvConvert.setText(getString(R.string.convert_count_txt, listSel.size()));
    }

    private void showConvertTipDialog() {
        ConvertTipDialog convertTipDialog = new ConvertTipDialog(mContext);
        convertTipDialog.type = 1;
        // The dialog's field is set to this same list object rather than a copy.
        convertTipDialog.listSel = listSel;
        convertTipDialog.setListener(new ConvertTipListener(convertTipDialog, 1));
        convertTipDialog.show();
    }
}
