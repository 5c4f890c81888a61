/*
 * Holds a layout's views for a data-binding object with no variables: an event container, three
 * image views, a seek bar and four text views, passed together to the superclass. The remaining
 * methods share a dirty flag guarded by the object's lock. invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without writing to any
 * view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkEvent1Container;

public class ActivityMdConvertBindingImpl extends ActivityMdConvertBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine entries, indexed 1 to 9, one for each constructor view. The constructor does not
        // read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMdResult, 1);
        sViewsWithIds.put(R.id.tvRename, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.tvMdConvertState, 4);
        sViewsWithIds.put(R.id.ivMdFileIcon, 5);
        sViewsWithIds.put(R.id.tvMdFileName, 6);
        sViewsWithIds.put(R.id.ivMdConvertBack, 7);
        sViewsWithIds.put(R.id.pbMdConvert, 8);
        sViewsWithIds.put(R.id.tvMdFileSize, 9);
    }
    /**
     * Forwards views in argument order, not table order. For example, event1Container is first
     * here but index 3 above, and tvRename is last here but index 2 above.
     */
    public ActivityMdConvertBindingImpl(DataBindingComponent bindingComponent, View root
            , StkEvent1Container event1Container
            , ImageView ivBack
            , ImageView ivFileIcon
            , ImageView resultView
            , SeekBar pbConvert
            , TextView tvConvertState
            , TextView tvFileName
            , TextView tvFileSize
            , TextView tvRename
            ) {
        super(bindingComponent, root, event1Container, ivBack, ivFileIcon, resultView, pbConvert,
                tvConvertState, tvFileName, tvFileSize, tvRename);
    }

    /**
     * Stores 0x1 in the flag under the lock, then requests a rebind once the lock is released.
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
        // Locked read. A nonzero flag means a rebind is pending.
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
     * Returns false for every call, since no field is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0. None of the nine views is written.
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
