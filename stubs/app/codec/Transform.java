// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// affine transform, on Android's Matrix. A step given order 0 goes before the transform (it acts first
// on the points, as the steps of an SVG transform list do), order 1 after it.
package app.codec;

import android.graphics.Matrix;

public class Transform {
    public final Matrix matrix = new Matrix();

    public boolean isIdentity() {
        return matrix.isIdentity();
    }

    public void translate(float dx, float dy) {
        matrix.preTranslate(dx, dy);
    }

    public void translateOrdered(float dx, float dy, int order) {
        if (order == 1) {
            matrix.postTranslate(dx, dy);
        } else {
            matrix.preTranslate(dx, dy);
        }
    }

    public void scale(float sx, float sy) {
        matrix.preScale(sx, sy);
    }

    // ShapeRenderer's layer transforms

    public Transform copy() {
        Transform copy = new Transform();
        copy.matrix.set(matrix);
        return copy;
    }

    /** Order 1 puts the other transform after this one, 0 before it. */
    public void multiply(int order, Transform other) {
        if (order == 1) {
            matrix.postConcat(other.matrix);
        } else {
            matrix.preConcat(other.matrix);
        }
    }

    /** Puts the other transform after this one. */
    public void concat(Transform other) {
        matrix.postConcat(other.matrix);
    }
}
