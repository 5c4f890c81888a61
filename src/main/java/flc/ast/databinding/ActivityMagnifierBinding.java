/*
 * Holds typed references to the magnifier screen's camera, back button and zoom bar, stored once
 * by the protected constructor of this abstract class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

/**
 * Binding of activity_magnifier: the camera, back and the zoom bar.
 */
public abstract class ActivityMagnifierBinding extends ViewDataBinding {

    public final CameraView cameraView;
    public final ImageView ivBack;
    public final SeekBar sbZoom;

    protected ActivityMagnifierBinding(DataBindingComponent bindingComponent, View root, CameraView cameraView,
            ImageView ivBack, SeekBar sbZoom) {
        // 0 tells ViewDataBinding there are no observable fields to track for this layout.
        super(bindingComponent, root, 0);
        this.cameraView = cameraView;
        this.ivBack = ivBack;
        this.sbZoom = sbZoom;
    }
}
