/*
 * Holds a layout's views for a data-binding object that stores no variables. The constructor
 * passes a camera view, three image views and two text views to the superclass. One dirty flag,
 * guarded by the object's lock, tracks whether a rebind is pending. invalidateAll raises the flag,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import com.otaliastudios.cameraview.CameraView;

public class ActivityAngleCorrectBindingImpl extends ActivityAngleCorrectBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six entries, indexed 1 to 6, one for each view the constructor receives. The constructor
        // itself never reads this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.ivAngleCorrectBack, 2);
        sViewsWithIds.put(R.id.ivAngleMarkRight, 3);
        sViewsWithIds.put(R.id.tvAngleLevel, 4);
        sViewsWithIds.put(R.id.tvOpenCamera, 5);
        sViewsWithIds.put(R.id.ivAngleMarkLeft, 6);
    }
    /**
     * Passes the views on in the order received, which differs from the map's index order. For
     * example, ivMarkLeft is the third view argument but has index 6 above.
     */
    public ActivityAngleCorrectBindingImpl(DataBindingComponent bindingComponent, View root
            , CameraView cameraView
            , ImageView ivBack
            , ImageView ivMarkLeft
            , ImageView ivMarkRight
            , TextView tvOpenCamera
            , TextView tvLevel
            ) {
        super(bindingComponent, root, cameraView, ivBack, ivMarkLeft, ivMarkRight,
                tvOpenCamera, tvLevel);
    }

    /**
     * Raises the flag to 0x1 under the lock before calling requestRebind. A hasPendingBindings
     * call made between the two steps therefore already sees a pending rebind.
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
        // Reads the flag under the same lock that its writers use. After invalidateAll the flag is
        // 1 and this returns true; after executeBindings it is 0 and this returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, keeps nothing, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field change, since nothing is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0. No view is written, so a rebind leaves the screen unchanged.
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
