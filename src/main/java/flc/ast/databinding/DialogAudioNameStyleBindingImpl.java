/*
 * Holds a layout's views for a data-binding object without variables: a StkEditText and two
 * StkTextViews, forwarded to the superclass. A dirty flag under the object's lock is shared by the
 * remaining methods. invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings resets it without touching views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public class DialogAudioNameStyleBindingImpl extends DialogAudioNameStyleBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 is keyed by a literal integer rather than an R.id constant, so this entry does
        // not follow changes to the generated R class. Indices 2 to 4 use R.id constants.
        sViewsWithIds.put(2131298007, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
    }
    /**
     * Forwards its three views in the order received. etName, tvCancel and tvConfirm match indices
     * 2, 3 and 4 above.
     */
    public DialogAudioNameStyleBindingImpl(DataBindingComponent bindingComponent, View root
            , StkEditText etName
            , StkTextView tvCancel
            , StkTextView tvConfirm
            ) {
        super(bindingComponent, root, etName, tvCancel, tvConfirm);
    }

    /**
     * Sets the flag to 0x1 under the lock, then requests a rebind.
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
        // Returns true while the flag read under the lock is nonzero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, since no fields are observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0. No view is updated.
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
