// Stand-in for the maker's video-editor kit's audio-format list: the selected position.
package com.stark.ve.audio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import stark.common.basic.media.audio.AudioFormat;

public class AudioFormatAdapter extends BaseQuickAdapter<AudioFormat, BaseViewHolder> {
    public int selectedPosition;

    public AudioFormatAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioFormat item) {
    }
}
