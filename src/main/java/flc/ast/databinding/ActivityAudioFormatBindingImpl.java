/*
 * Holds a layout's views for a data-binding object that has no variables: two image views, a
 * RecyclerView, a StkTextView and a TextView, all forwarded to the superclass. The object's lock
 * guards a dirty flag shared by the remaining methods. invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings checks it, and executeBindings resets it without updating views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

public class ActivityAudioFormatBindingImpl extends ActivityAudioFormatBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five entries, indexed 1 to 5, one per constructor view. The constructor does not use
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAudioPlay, 1);
        sViewsWithIds.put(R.id.ivFormatBack, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.rvVideoFormat, 4);
        sViewsWithIds.put(R.id.tvAudioName, 5);
    }
    /**
     * The views reach the superclass in argument order, not table order. For example, ivAudioPlay
     * is first here and index 1 above, while tvName is last here but index 3 above.
     */
    public ActivityAudioFormatBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView ivAudioPlay
            , ImageView ivBack
            , RecyclerView rvFormat
            , StkTextView tvAudioName
            , TextView tvName
            ) {
        super(bindingComponent, root, ivAudioPlay, ivBack, rvFormat, tvAudioName, tvName);
    }

    /**
     * Marks the binding dirty with 0x1 under the lock, then asks for a rebind outside it.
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
        // Returns true whenever the flag is nonzero, read under the lock. Right after
        // executeBindings it is 0 and the result is false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is accepted and reported as set. The value is dropped.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: no field changes are tracked.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 and nothing else, so no view is modified.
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
