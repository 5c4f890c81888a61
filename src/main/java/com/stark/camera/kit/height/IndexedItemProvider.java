/*
 * Renders rows of a BaseQuickAdapter multi-type list, where one provider instance stands for one
 * item type. The type picks both the row layout and how convert fills it: a PDF's file name with a
 * check icon, or a Glide-loaded thumbnail with a check icon. Both branches share the same pair of
 * checked and unchecked drawables.
 */
package com.stark.camera.kit.height;

import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.R;
import flc.ast.bean.PdfBean;

/**
 * The app's list rows, chosen by itemType: 2 builds the PDF rows (PdfAdapter), 3 the picture rows
 * (PictureAdapter); each shows whether it is picked.
 */
public final class IndexedItemProvider extends BaseItemProvider {
    public final int itemType;

    public IndexedItemProvider(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemViewType() {
        return itemType;
    }

    @Override
    public int getLayoutId() {
        // Every type other than 2 gets the picture row, matching the else branch in convert.
        return itemType == 2 ? R.layout.item_pdf : R.layout.item_picture;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        if (itemType == 2) {
            // The adapter must feed only PdfBean items to type 2 and SelectMediaEntity items to
            // the other type, or these casts throw ClassCastException.
            PdfBean bean = (PdfBean) data;
            helper.setText(R.id.tvPdfName, FileUtils.getFileName(bean.getPath()));
            helper.setImageResource(R.id.ivPdfSelected,
                    bean.isSelected() ? R.drawable.ic_pdf_checked : R.drawable.ic_pdf_unchecked);
        } else {
            SelectMediaEntity entity = (SelectMediaEntity) data;
            Glide.with(getContext()).load(entity.getPath()).into((ImageView) helper.getView(R.id.ivPicture));
            helper.setImageResource(R.id.ivPicChecked,
                    entity.isChecked() ? R.drawable.ic_pdf_checked : R.drawable.ic_pdf_unchecked);
        }
    }
}
