/*
 * Holds a layout's views for a data-binding object without variables. These are an event
 * container, two image views, a RecyclerView, a video view and six text views, some of them
 * StkTextView; three of the text views are passed as ivCode, ivFrame and ivResolution. All are
 * forwarded to the superclass in one call. The remaining methods share a dirty flag under the
 * object's lock. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without updating views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;

public class ActivityVideoFormatBindingImpl extends ActivityVideoFormatBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven entries, indexed 1 to 11, as many as the constructor's view arguments. The
        // constructor does not read the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPlay, 1);
        sViewsWithIds.put(R.id.event1Container, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivFormatBack, 4);
        sViewsWithIds.put(R.id.ivFrame, 5);
        sViewsWithIds.put(R.id.rvVideoFormat, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.ivResolution, 8);
        sViewsWithIds.put(R.id.ivCode, 9);
        sViewsWithIds.put(R.id.tvFormat, 10);
        sViewsWithIds.put(R.id.tvAudioName, 11);
    }
    /**
     * Forwards views in argument order. For example, container is first here but index 2 above,
     * and vvVideo is last here but index 3 above.
     */
    public ActivityVideoFormatBindingImpl(DataBindingComponent bindingComponent, View root
            , StkEvent1Container container
            , ImageView ivBack
            , ImageView ivPlay
            , RecyclerView rvVideoFormat
            , TextView ivCode
            , StkTextView tvSize
            , TextView tvFormat
            , StkTextView tvName
            , TextView ivFrame
            , TextView ivResolution
            , VideoView vvVideo
            ) {
        super(bindingComponent, root, container, ivBack, ivPlay, rvVideoFormat,
                ivCode, tvSize, tvFormat, tvName, ivFrame,
                ivResolution, vvVideo);
    }

    /**
     * Writes 0x1 under the lock, then calls requestRebind outside it.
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
        // Returns true when the locked read finds a nonzero flag. That holds from invalidateAll
        // until executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as set and discards the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, because no fields are observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flag. No view property is set.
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
