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

    public final CameraView a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final TextView e;
    public final TextView f;

    protected ActivityAngleCorrectBinding(DataBindingComponent bindingComponent, View root, CameraView a,
            ImageView b, ImageView c, ImageView d, TextView e, TextView f) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
