/*
 * Binds FormatBean items into item_video_format rows, showing each name and styling the row by
 * selection state through a drawable background and a text color.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.ItemVideoFormatBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoFormatAdapter extends BaseDBRVAdapter<FormatBean, ItemVideoFormatBinding> {
    public VideoFormatAdapter() {
        super(R.layout.item_video_format, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemVideoFormatBinding> holder, FormatBean formatBean) {
        super.convert(holder, formatBean);
        ItemVideoFormatBinding dataBinding = holder.getDataBinding();
        dataBinding.nameView.setText(formatBean.getName());
        // Both the background and the text color are set in each branch, so a recycled row is
        // fully restyled: white text on bg_format_selected when selected, and black text on
        // bg_format_normal otherwise.
        if (formatBean.isSelect()) {
            dataBinding.backgroundView.setBackgroundResource(R.drawable.bg_format_selected);
            dataBinding.nameView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            dataBinding.backgroundView.setBackgroundResource(R.drawable.bg_format_normal);
            dataBinding.nameView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
