/*
 * Holds a layout's views for a data-binding object without variables: an event container, two
 * image views, a RecyclerView and a text view, handed to the superclass. A lock-guarded dirty flag
 * is the only state the remaining methods share. invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it without touching views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;

public class ActivityPdfConvertPicBindingImpl extends ActivityPdfConvertPicBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five entries, indexed 1 to 5, one per constructor view. The constructor does not use the
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPdfConvertPicEmpty, 1);
        sViewsWithIds.put(R.id.tvConvert, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.rvPdfList, 4);
        sViewsWithIds.put(R.id.ivPdfConvertPicBack, 5);
    }
    /**
     * Passes views through in argument order. For example, event1Container is first here and index
     * 3 above, and noDataView is second here and index 1 above.
     */
    public ActivityPdfConvertPicBindingImpl(DataBindingComponent bindingComponent, View root
            , StkEvent1Container event1Container
            , ImageView noDataView
            , ImageView ivBack
            , RecyclerView rvPdfList
            , TextView tvConvert
            ) {
        super(bindingComponent, root, event1Container, noDataView, ivBack, rvPdfList, tvConvert);
    }

    /**
     * Sets the flag to 0x1 inside the lock, then calls requestRebind.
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
        // Returns true whenever the locked read finds a nonzero flag.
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
     * Always false, because nothing is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag. No view is changed.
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
