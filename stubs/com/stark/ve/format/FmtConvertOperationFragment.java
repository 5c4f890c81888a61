// Stand-in for the maker's video-editor kit's format page: the format list and pick,
// and the view that shows the picked format.
package com.stark.ve.format;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import stark.common.basic.media.video.VideoFormat;

public class FmtConvertOperationFragment {
    public FormatAdapter mFormatAdapter;
    public VideoFormat mSelVideoFormat;

    public TextView tvSelFormat;
    public void updateSelFormatView(VideoFormat format) {
        tvSelFormat.setText(format.name());
    }

    public static class FormatAdapter extends BaseQuickAdapter<VideoFormat, BaseViewHolder> {
        public int selectedPosition;

        public FormatAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoFormat item) {
        }
    }
}
