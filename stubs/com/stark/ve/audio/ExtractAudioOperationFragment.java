// Stand-in for the maker's video-editor kit's audio-extraction page: the format list and pick.
package com.stark.ve.audio;

import stark.common.basic.media.audio.AudioFormat;

public class ExtractAudioOperationFragment {
    public AudioFormatAdapter mFormatAdapter;
    public AudioFormat mSelAudioFormat;

    public void updateSelFormatView(AudioFormat format) {
    }
}
