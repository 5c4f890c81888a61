/*
 * Holds a layout's views for a data-binding object with no variables: three image views, a
 * StkRecycleView and a text view, forwarded to the superclass. A dirty flag guarded by the
 * object's lock links the other methods. invalidateAll sets it before requesting a rebind,
 * hasPendingBindings tests it, and executeBindings zeroes it without changing views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityFileZipBindingImpl extends ActivityFileZipBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five entries, indexed 1 to 5, one for each constructor view. The constructor never looks
        // them up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileZipEmpty, 1);
        sViewsWithIds.put(R.id.tvFileZipTip, 2);
        sViewsWithIds.put(R.id.ivFileZipBack, 3);
        sViewsWithIds.put(R.id.rvZipList, 4);
        sViewsWithIds.put(R.id.ivAddFile, 5);
    }
    /**
     * Forwards views in argument order. For example, emptyView is first here and index 1 above,
     * but ivAddFile is second here and index 5 above.
     */
    public ActivityFileZipBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView emptyView
            , ImageView ivAddFile
            , ImageView ivBack
            , StkRecycleView rvZipList
            , TextView tvTip
            ) {
        super(bindingComponent, root, emptyView, ivAddFile, ivBack, rvZipList, tvTip);
    }

    /**
     * Writes 0x1 to the flag under the lock, then calls requestRebind after releasing it.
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
        // A locked read of the flag; any nonzero value returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id, ignores the value, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, because no observable fields exist to report.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flag. No view is bound.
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
