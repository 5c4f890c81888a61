// Stand-in for PhotoView's PhotoViewAttacher (not served on Maven Central): scale state and the
// matrix that a zoom step scales, shown on its image view.
package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

public class ZoomAttacher {
    public final Matrix scaleMatrix = new Matrix();
    public float maxScale = 3f;
    private final ImageView imageView;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyScaleMatrix() {
        imageView.setImageMatrix(scaleMatrix);
    }
}
