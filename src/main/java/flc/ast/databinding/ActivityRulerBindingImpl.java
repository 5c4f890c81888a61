/*
 * Holds a layout's views for a data-binding object without variables: an AngleView, a Button
 * passed as ivCameraStatus, a camera view, an image view, two RelativeLayouts and four text views,
 * all forwarded to the superclass. A single dirty flag guarded by the object's lock is shared by
 * the remaining methods. invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without writing to any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import com.otaliastudios.cameraview.CameraView;
import com.stark.camera.kit.angle.AngleView;

public class ActivityRulerBindingImpl extends ActivityRulerBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten entries, indexed 1 to 10, one per constructor view. The constructor does not read
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.rlTop, 2);
        sViewsWithIds.put(R.id.rlBottom, 3);
        sViewsWithIds.put(R.id.ruler, 4);
        sViewsWithIds.put(R.id.ivCameraStatus, 5);
        sViewsWithIds.put(R.id.tvRulerTitle, 6);
        sViewsWithIds.put(R.id.tvCalibrate, 7);
        sViewsWithIds.put(R.id.ivRulerBack, 8);
        sViewsWithIds.put(R.id.tvAngle1, 9);
        sViewsWithIds.put(R.id.tvAngle0, 10);
    }
    /**
     * Views are forwarded in argument order, not table order. For example, ruler is first here but
     * index 4 above, and cvOpenCamera is third here but index 1 above.
     */
    public ActivityRulerBindingImpl(DataBindingComponent bindingComponent, View root
            , AngleView ruler
            , Button ivCameraStatus
            , CameraView cvOpenCamera
            , ImageView ivBack
            , RelativeLayout rlBottom
            , RelativeLayout rlTop
            , TextView tvAngle0
            , TextView tvAngle1
            , TextView tvCalibrate
            , TextView tvTitle
            ) {
        super(bindingComponent, root, ruler, ivCameraStatus, cvOpenCamera, ivBack, rlBottom,
                rlTop, tvAngle0, tvAngle1, tvCalibrate,
                tvTitle);
    }

    /**
     * Sets the flag to 0x1 inside the lock, then requests a rebind after releasing it. A
     * concurrent hasPendingBindings sees either 0 or 1.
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
        // Reads the flag under the lock. It is 1 after invalidateAll, so this returns true; it is
        // 0 after executeBindings, so this returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and value, stores nothing, and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, since no observable fields are registered.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 and nothing else. None of the ten views is written during a rebind.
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
