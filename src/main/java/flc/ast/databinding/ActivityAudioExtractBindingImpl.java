/*
 * Holds a layout's views for a data-binding object without variables: an event container, two
 * image views, a seek bar, three text views and a video view. All of them are handed to the
 * superclass in one constructor call. A single dirty flag connects the other methods.
 * invalidateAll sets it and requests a rebind, and hasPendingBindings reports it. executeBindings
 * clears it without touching the views.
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

import stark.common.basic.view.container.StkEvent1Container;

public class ActivityAudioExtractBindingImpl extends ActivityAudioExtractBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight entries, indexed 1 to 8, one per view passed to the constructor. The constructor
        // does not consult this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAudioExtractBack, 1);
        sViewsWithIds.put(R.id.tvExtract, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivVideoPlay, 5);
        sViewsWithIds.put(R.id.sbProgress, 6);
        sViewsWithIds.put(R.id.tvCurrentTime, 7);
        sViewsWithIds.put(R.id.tvTotalTime, 8);
    }
    /**
     * Forwards the views unchanged, in argument order rather than table order. For example,
     * event1Container comes first here but has index 3 in the table.
     */
    public ActivityAudioExtractBindingImpl(DataBindingComponent bindingComponent, View root
            , StkEvent1Container event1Container
            , ImageView ivBack
            , ImageView ivPlay
            , SeekBar sbProgress
            , TextView tvExtract
            , TextView tvCurrentTime
            , TextView tvTotalTime
            , VideoView videoView
            ) {
        super(bindingComponent, root, event1Container, ivBack, ivPlay, sbProgress,
                tvExtract, tvCurrentTime, tvTotalTime,
                videoView);
    }

    /**
     * The flag is written inside the lock and requestRebind is called after the lock is released.
     * A concurrent hasPendingBindings sees either 0 or 1, never a partial value.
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
        // Reads the flag under the lock. Any nonzero value counts as pending: 0x1 after
        // invalidateAll gives true, and 0 after executeBindings gives false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as handled, for any value, and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false in every case, because no observable fields are registered.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind. No view properties are set here.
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
