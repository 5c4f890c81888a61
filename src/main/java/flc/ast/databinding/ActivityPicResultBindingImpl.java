/*
 * Holds a layout's views for a data-binding object that stores no variables: two image views and a
 * text view, forwarded to the superclass. A lock-guarded dirty flag links the remaining methods.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing to views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityPicResultBindingImpl extends ActivityPicResultBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three entries, indexed 1 to 3, one per constructor view. The constructor does not
        // consult them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPicResultBack, 1);
        sViewsWithIds.put(R.id.tvRename, 2);
        sViewsWithIds.put(R.id.ivPicResultImage, 3);
    }
    /**
     * Forwards views in argument order. For example, ivImage is first here but index 3 above.
     */
    public ActivityPicResultBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView ivImage
            , ImageView ivBack
            , TextView tvRename
            ) {
        super(bindingComponent, root, ivImage, ivBack, tvRename);
    }

    /**
     * Stores 0x1 under the lock, then calls requestRebind.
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
        // True while the flag read under the lock is nonzero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, drops the value, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false in every case.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flag. No view changes.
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
