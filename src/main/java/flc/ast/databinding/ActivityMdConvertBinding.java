/*
 * Holds typed references to the Markdown-convert screen's views: ad slot, back, file icon, result
 * mark, progress bar, state text, file name and size, and the rename button. The class is
 * abstract; a subclass passes all nine views to the protected constructor, which stores each in
 * its matching field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Binding of activity_md_convert: the ad slot, back, the file's icon, the done mark, the progress, the
 * state, the file's name and size, and the export button.
 */
public abstract class ActivityMdConvertBinding extends ViewDataBinding {

    public final StkEvent1Container event1Container;
    public final ImageView ivBack;
    public final ImageView ivFileIcon;
    public final ImageView resultView;
    public final SeekBar pbConvert;
    public final TextView tvConvertState;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final TextView tvRename;

    /**
     * Four TextViews come in a row and three ImageViews before them, so the compiler cannot catch
     * a swapped order; state, name, size and rename must be passed in exactly this sequence.
     */
    protected ActivityMdConvertBinding(DataBindingComponent bindingComponent, View root,
            StkEvent1Container event1Container, ImageView ivBack, ImageView ivFileIcon, ImageView resultView,
            SeekBar pbConvert, TextView tvConvertState, TextView tvFileName, TextView tvFileSize,
            TextView tvRename) {
        super(bindingComponent, root, 0);
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.ivFileIcon = ivFileIcon;
        this.resultView = resultView;
        this.pbConvert = pbConvert;
        this.tvConvertState = tvConvertState;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvRename = tvRename;
    }
}
