/*
 * Abstract view holder for the angle-ruler camera layout. The protected constructor takes the root
 * and ten views by position and stores each in the public final field of the same name. It
 * observes no variables, since the local field count passed up is 0.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.stark.camera.kit.angle.AngleView;

/**
 * Binding of activity_ruler: the angle view, the permission button, the camera, back, the bottom
 * and top panels, the two angle texts, calibrate and the title.
 */
public abstract class ActivityRulerBinding extends ViewDataBinding {

    public final AngleView ruler;
    /**
     * This field is a Button despite its iv prefix, so code that treats it as an ImageView will
     * not compile.
     */
    public final Button ivCameraStatus;
    public final CameraView cvOpenCamera;
    public final ImageView ivBack;
    public final RelativeLayout rlBottom;
    public final RelativeLayout rlTop;
    public final TextView tvAngle0;
    public final TextView tvAngle1;
    public final TextView tvCalibrate;
    public final TextView tvTitle;

    /**
     * Arguments are positional and four of them are TextViews, so swapping tvAngle0, tvAngle1,
     * tvCalibrate or tvTitle still compiles but wires the wrong view to a field.
     */
    protected ActivityRulerBinding(DataBindingComponent bindingComponent, View root, AngleView ruler,
            Button ivCameraStatus, CameraView cvOpenCamera, ImageView ivBack, RelativeLayout rlBottom,
            RelativeLayout rlTop, TextView tvAngle0, TextView tvAngle1, TextView tvCalibrate, TextView tvTitle) {
        super(bindingComponent, root, 0);
        this.ruler = ruler;
        this.ivCameraStatus = ivCameraStatus;
        this.cvOpenCamera = cvOpenCamera;
        this.ivBack = ivBack;
        this.rlBottom = rlBottom;
        this.rlTop = rlTop;
        this.tvAngle0 = tvAngle0;
        this.tvAngle1 = tvAngle1;
        this.tvCalibrate = tvCalibrate;
        this.tvTitle = tvTitle;
    }
}
