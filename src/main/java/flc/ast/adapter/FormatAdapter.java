/*
 * Binds FormatBean items into item_rv_format_style rows for a RecyclerView, showing each item's
 * name and marking the selected entry with a background color.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.ItemRvFormatStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class FormatAdapter extends BaseDBRVAdapter<FormatBean, ItemRvFormatStyleBinding> {
    public FormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvFormatStyleBinding> holder, FormatBean formatBean) {
        super.convert(holder, formatBean);
        ItemRvFormatStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.nameView.setText(formatBean.getName());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight:
        // #98B5FF when selected, white otherwise.
        if (formatBean.isSelect()) {
            dataBinding.backgroundView.setBackgroundColor(Color.parseColor("#98B5FF"));
        } else {
            dataBinding.backgroundView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
