/*
 * Holds a layout's views for a data-binding object that stores no variables. These are an
 * IndicatorSeekBar, two image views, a SeekBar, three StkTextViews, four text views and a video
 * view, passed together to the superclass. A dirty flag guarded by the object's lock is the only
 * shared state. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import com.warkiz.widget.IndicatorSeekBar;

import stark.common.basic.view.StkTextView;

public class ActivityVideoGifBindingImpl extends ActivityVideoGifBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twelve entries, indexed 1 to 12, one per constructor view. The constructor never reads
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVideoGifBack, 1);
        sViewsWithIds.put(R.id.tvSave, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivVideoPlay, 4);
        sViewsWithIds.put(R.id.sbProgress, 5);
        sViewsWithIds.put(R.id.tvCurrentTime, 6);
        sViewsWithIds.put(R.id.tvTotalTime, 7);
        sViewsWithIds.put(R.id.tvGifInfo, 8);
        sViewsWithIds.put(R.id.tvFrame1, 9);
        sViewsWithIds.put(R.id.tvFrame2, 10);
        sViewsWithIds.put(R.id.tvFrame3, 11);
        sViewsWithIds.put(R.id.sbSpeed, 12);
    }
    /**
     * Views are forwarded in argument order, not table order. For example, sbSpeed is first here
     * but index 12 above, and videoView is last here but index 3 above.
     */
    public ActivityVideoGifBindingImpl(DataBindingComponent bindingComponent, View root
            , IndicatorSeekBar sbSpeed
            , ImageView ivPlay
            , ImageView ivBack
            , SeekBar sbProgress
            , StkTextView tvFrame1
            , StkTextView tvFrame2
            , StkTextView tvFrame3
            , TextView tvGifInfo
            , TextView tvCurrentTime
            , TextView tvTotalTime
            , TextView tvSave
            , VideoView videoView
            ) {
        super(bindingComponent, root, sbSpeed, ivPlay, ivBack, sbProgress, tvFrame1, tvFrame2, tvFrame3,
                tvGifInfo, tvCurrentTime, tvTotalTime, tvSave, videoView);
    }

    /**
     * Sets the flag to 0x1 inside the lock, then requests a rebind once the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locked read of the flag. A nonzero value, such as 0x1 after invalidateAll, returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and value, keeps nothing, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every call, since nothing is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag to 0 is the whole rebind. None of the twelve views is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
