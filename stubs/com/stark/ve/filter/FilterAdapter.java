// Stand-in for the maker's video-editor kit's filter list adapter: c is the selected position.
package com.stark.ve.filter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import filters.FilterItem;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public int c;

    public FilterAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterItem item) {
    }
}
