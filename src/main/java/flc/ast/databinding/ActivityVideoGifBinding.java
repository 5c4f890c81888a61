/*
 * Abstract view holder for the video-to-GIF layout. Its protected constructor takes the root and
 * twelve views and keeps each in a public final field. It passes a local field count of 0, so no
 * variable is observed.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

import stark.common.basic.view.StkTextView;

/**
 * Binding of activity_video_gif: its views, in the order of their ids.
 */
public abstract class ActivityVideoGifBinding extends ViewDataBinding {

    /**
     * sbSpeed is an IndicatorSeekBar from that widget library, while sbProgress is the platform
     * SeekBar.
     */
    public final IndicatorSeekBar sbSpeed;
    public final ImageView ivPlay;
    public final ImageView ivBack;
    public final SeekBar sbProgress;
    public final StkTextView tvFrame1;
    public final StkTextView tvFrame2;
    public final StkTextView tvFrame3;
    public final TextView tvGifInfo;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final TextView tvSave;
    public final VideoView videoView;

    /**
     * Arguments are positional, and the three StkTextView frames and the four TextViews each share
     * a type. A swapped pair therefore compiles but binds the wrong view.
     */
    protected ActivityVideoGifBinding(DataBindingComponent bindingComponent, View root, IndicatorSeekBar sbSpeed,
            ImageView ivPlay, ImageView ivBack, SeekBar sbProgress, StkTextView tvFrame1, StkTextView tvFrame2,
            StkTextView tvFrame3, TextView tvGifInfo, TextView tvCurrentTime, TextView tvTotalTime, TextView tvSave,
            VideoView videoView) {
        super(bindingComponent, root, 0);
        this.sbSpeed = sbSpeed;
        this.ivPlay = ivPlay;
        this.ivBack = ivBack;
        this.sbProgress = sbProgress;
        this.tvFrame1 = tvFrame1;
        this.tvFrame2 = tvFrame2;
        this.tvFrame3 = tvFrame3;
        this.tvGifInfo = tvGifInfo;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvSave = tvSave;
        this.videoView = videoView;
    }
}
