/*
 * Holds typed references to the angle-correct screen's views so the activity can use them without
 * lookups. The class is abstract, so only a subclass calling the protected constructor can create
 * it, and the constructor just stores each view it is given.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

/**
 * Binding of activity_angle_correct: the camera, back, the two level marks, the permission tip and
 * the level text.
 */
public abstract class ActivityAngleCorrectBinding extends ViewDataBinding {

    public final CameraView cameraView;
    public final ImageView ivBack;
    public final ImageView ivMarkLeft;
    public final ImageView ivMarkRight;
    public final TextView tvOpenCamera;
    public final TextView tvLevel;

    protected ActivityAngleCorrectBinding(DataBindingComponent bindingComponent, View root, CameraView cameraView,
            ImageView ivBack, ImageView ivMarkLeft, ImageView ivMarkRight, TextView tvOpenCamera, TextView tvLevel) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.cameraView = cameraView;
        this.ivBack = ivBack;
        this.ivMarkLeft = ivMarkLeft;
        this.ivMarkRight = ivMarkRight;
        this.tvOpenCamera = tvOpenCamera;
        this.tvLevel = tvLevel;
    }
}
