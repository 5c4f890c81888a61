/*
 * Abstract view holder for the video-format layout. The protected constructor receives the root
 * plus eleven views and stores each in a public final field of the same name. It observes no
 * variables, because the local field count passed up is 0.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;

/**
 * Binding of activity_video_format: the video, its name and size, the format list, the resolution,
 * bitrate and frame-rate pickers and the convert button.
 */
public abstract class ActivityVideoFormatBinding extends ViewDataBinding {

    public final StkEvent1Container container;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final RecyclerView rvVideoFormat;
    /**
     * ivCode, ivFrame and ivResolution are typed as TextViews despite their iv prefix, so code
     * sets their text rather than an image resource.
     */
    public final TextView ivCode;
    public final StkTextView tvSize;
    public final TextView tvFormat;
    public final StkTextView tvName;
    public final TextView ivFrame;
    public final TextView ivResolution;
    public final VideoView vvVideo;

    /**
     * Four parameters share the TextView type and two the StkTextView type. A reordered call
     * therefore still compiles while binding the wrong view to a field.
     */
    protected ActivityVideoFormatBinding(DataBindingComponent bindingComponent, View root,
            StkEvent1Container container, ImageView ivBack, ImageView ivPlay, RecyclerView rvVideoFormat,
            TextView ivCode, StkTextView tvSize, TextView tvFormat, StkTextView tvName, TextView ivFrame,
            TextView ivResolution, VideoView vvVideo) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.rvVideoFormat = rvVideoFormat;
        this.ivCode = ivCode;
        this.tvSize = tvSize;
        this.tvFormat = tvFormat;
        this.tvName = tvName;
        this.ivFrame = ivFrame;
        this.ivResolution = ivResolution;
        this.vvVideo = vvVideo;
    }
}
