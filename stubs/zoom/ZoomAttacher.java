// Stand-in for PhotoView's PhotoViewAttacher (not served on Maven Central): scale state and the
// matrix that a zoom step scales.
package zoom;

import android.graphics.Matrix;

public class ZoomAttacher {
    public final Matrix scaleMatrix = new Matrix();
    public float maxScale = 3f;

    public float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyScaleMatrix() {
    }
}
