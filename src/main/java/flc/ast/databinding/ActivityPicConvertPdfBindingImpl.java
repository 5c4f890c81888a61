/*
 * Holds a layout's views for a data-binding object with no variables: two image views, a
 * RecyclerView and a text view, passed to the superclass. The remaining methods share a dirty flag
 * guarded by the object's lock. invalidateAll sets it and requests a rebind, hasPendingBindings
 * checks it, and executeBindings clears it without updating views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityPicConvertPdfBindingImpl extends ActivityPicConvertPdfBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four entries, indexed 1 to 4, one per constructor view. The constructor does not read
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPicConvertPdfEmpty, 1);
        sViewsWithIds.put(R.id.tvConvert, 2);
        sViewsWithIds.put(R.id.rvPicList, 3);
        sViewsWithIds.put(R.id.ivPicConvertPdfBack, 4);
    }
    /**
     * Views go to the superclass in argument order. For example, rvPicList is third here and index
     * 3 above, but ivBack is second here and index 4 above.
     */
    public ActivityPicConvertPdfBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView noDataView
            , ImageView ivBack
            , RecyclerView rvPicList
            , TextView tvConvert
            ) {
        super(bindingComponent, root, noDataView, ivBack, rvPicList, tvConvert);
    }

    /**
     * Sets the flag to 0x1 under the lock before requesting a rebind.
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
        // A locked check; any nonzero flag returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable id and keeps no value.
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
     * Resets the flag to 0. No view is bound.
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
