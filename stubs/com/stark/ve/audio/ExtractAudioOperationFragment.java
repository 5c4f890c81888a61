// Stand-in for the maker's video-editor kit's audio-extraction page: the format list and pick,
// and the view that shows the picked format.
package com.stark.ve.audio;

import android.widget.TextView;

import stark.common.basic.media.audio.AudioFormat;

public class ExtractAudioOperationFragment {
    public AudioFormatAdapter mFormatAdapter;
    public AudioFormat mSelAudioFormat;
    public TextView tvSelFormat;
    public void updateSelFormatView(AudioFormat format) {
        tvSelFormat.setText(format.name());
    }
}
