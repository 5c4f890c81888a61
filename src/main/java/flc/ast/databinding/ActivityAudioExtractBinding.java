/*
 * Holds typed references to the audio-extract screen's views: ad container, back and play buttons,
 * seek bar, extract button, both time labels and the video player. Being abstract, it is made only
 * through a subclass calling the protected constructor, which stores each argument in the field of
 * the same name.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Binding of activity_audio_extract: its views, in the order of their ids.
 */
public abstract class ActivityAudioExtractBinding extends ViewDataBinding {

    public final StkEvent1Container event1Container;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final SeekBar sbProgress;
    public final TextView tvExtract;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * The three TextViews come in a row, so swapped arguments still compile but mix up the extract
     * button and the two time labels.
     */
    protected ActivityAudioExtractBinding(DataBindingComponent bindingComponent, View root,
            StkEvent1Container event1Container, ImageView ivBack, ImageView ivPlay, SeekBar sbProgress,
            TextView tvExtract, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.sbProgress = sbProgress;
        this.tvExtract = tvExtract;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
