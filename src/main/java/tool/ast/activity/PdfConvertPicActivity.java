/*
 * Lists PDF files found by PdfLoadCallback and lets the user pick one to convert to images. A
 * single selection is tracked through oldPosition and selPath. The convert button's count reads 0
 * until an item is picked and 1 afterwards. Pressing convert with a pick opens ConvertTipDialog in
 * type 0 with the chosen path; without one it shows a toast. getPdfAdapter gives the loader
 * callback access to the adapter.
 */
package tool.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.convert.tip.ConvertTipListener;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.PdfAdapter;
import flc.ast.databinding.ActivityPdfConvertPicBinding;
import flc.ast.dialog.ConvertTipDialog;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * pdf 2 图片
 */
public class PdfConvertPicActivity extends BaseAc<ActivityPdfConvertPicBinding> {

    private PdfAdapter pdfAdapter;
    /**
     * Index of the item last marked as selected. It starts at 0, so the first tap clears item 0's
     * flag before selecting the tapped item.
     */
    private int oldPosition;
    /**
     * Empty until an item is tapped; the convert button checks this before opening the dialog.
     */
    private String selPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_pdf_convert_pic;
    }

    @Override
    public void initData() {
        mDataBinding.tvConvert.setText(getString(R.string.convert_count_txt, 0));
        getPdfData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.tvConvert.setOnClickListener(this);
        mDataBinding.rvPdfList.setLayoutManager(new LinearLayoutManager(mContext));
        pdfAdapter = new PdfAdapter();
        mDataBinding.rvPdfList.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvConvert:
                if (TextUtils.isEmpty(selPath)) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.please_select_pdf));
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
     * 加载文件
     */
    private void getPdfData() {
        // The collection handed to PdfLoadCallback, along with a filter that holds only the
        // application/pdf MIME type.
        ArrayList listPdf = new ArrayList<>();
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/pdf");
        RxUtil.create(new PdfLoadCallback(this, mimeTypes, listPdf));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        pdfAdapter.getItem(oldPosition).setSelected(false);
        oldPosition = position;
        pdfAdapter.getItem(position).setSelected(true);
        // Refreshes the whole list because two rows change: the old one loses its mark and the new
        // one gains it.
        pdfAdapter.notifyDataSetChanged();
        selPath = pdfAdapter.getItem(position).getPath();
        // Only one file can be selected, so the count becomes 1 on any tap.
        mDataBinding.tvConvert.setText(getString(R.string.convert_count_txt, 1));
    }

    private void showConvertTipDialog() {
        ConvertTipDialog convertTipDialog = new ConvertTipDialog(mContext);
        // Type 0 goes with a single selPath, and the listener is built with the same type.
        convertTipDialog.type = 0;
        convertTipDialog.selPath = selPath;
        convertTipDialog.setListener(new ConvertTipListener(convertTipDialog, 0));
        convertTipDialog.show();
    }

    public static PdfAdapter getPdfAdapter(PdfConvertPicActivity activity) {
        return activity.pdfAdapter;
    }

}
