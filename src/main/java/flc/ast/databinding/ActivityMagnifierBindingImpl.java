/*
 * Holds a layout's views for a data-binding object that stores no variables: a camera view, an
 * image view and a seek bar, all forwarded to the superclass. One dirty flag under the object's
 * lock is shared by the remaining methods. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without writing to views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import com.otaliastudios.cameraview.CameraView;

public class ActivityMagnifierBindingImpl extends ActivityMagnifierBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three entries, indexed 1 to 3, in the same order as the constructor's view arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.ivMagnifierBack, 2);
        sViewsWithIds.put(R.id.sbZoom, 3);
    }
    /**
     * Views are passed to the superclass exactly as received.
     */
    public ActivityMagnifierBindingImpl(DataBindingComponent bindingComponent, View root
            , CameraView cameraView
            , ImageView ivBack
            , SeekBar sbZoom
            ) {
        super(bindingComponent, root, cameraView, ivBack, sbZoom);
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
        // True while the flag is nonzero: 1 after invalidateAll, and 0 once executeBindings has
        // run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports any variable id as set and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so this returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag. No view state changes.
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
