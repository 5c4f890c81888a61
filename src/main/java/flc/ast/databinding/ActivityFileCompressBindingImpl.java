/*
 * Holds a layout's views for a data-binding object without variables: three image views and one
 * text view, passed straight to the superclass. A lock-guarded dirty flag ties the other methods
 * together. invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is
 * set, and executeBindings clears it without writing to views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityFileCompressBindingImpl extends ActivityFileCompressBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four entries, indexed 1 to 4, covering each view the constructor takes. The constructor
        // does not read them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileCompressBack, 1);
        sViewsWithIds.put(R.id.tvFileCompressTip, 2);
        sViewsWithIds.put(R.id.ivCompress, 3);
        sViewsWithIds.put(R.id.ivDecompress, 4);
    }
    /**
     * Views are forwarded in argument order. For example, ivCompress is first here but index 3 in
     * the table.
     */
    public ActivityFileCompressBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView ivCompress
            , ImageView ivBack
            , ImageView ivDecompress
            , TextView tvTip
            ) {
        super(bindingComponent, root, ivCompress, ivBack, ivDecompress, tvTip);
    }

    /**
     * Sets the flag to 0x1 inside the lock, then requests a rebind.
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
        // Nonzero means pending. The flag is 0x1 after invalidateAll and 0 after executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id and discards the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always reports no change, since no fields are observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag to 0 is all this does. No view is updated.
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
