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

    // A shape painter's steps (order 0 before the transform, 1 after it; angles in degrees)

    public void scale(float sx, float sy, int order) {
        if (order == 1) {
            matrix.postScale(sx, sy);
        } else {
            matrix.preScale(sx, sy);
        }
    }

    public void rotate(float degrees, int order) {
        if (order == 1) {
            matrix.postRotate(degrees);
        } else {
            matrix.preRotate(degrees);
        }
    }

    /** Turns about the point (packed by DataUtils.packFloats), after the transform. */
    public void rotateAbout(long center, float degrees) {
        matrix.postRotate(degrees, Float.intBitsToFloat((int) center), DataUtils.highFloat(center));
    }

    /** Shears x by the sine of the angle about the point (packed), after the transform. */
    public void shear(long center, float degrees) {
        matrix.postSkew((float) Math.sin(Math.toRadians(degrees)), 0, Float.intBitsToFloat((int) center), DataUtils.highFloat(center));
    }

    /** Maps the first count points (packed) in place. */
    public void apply(long[] points, int count) {
        float[] xy = new float[2];
        for (int i = 0; i < count; i++) {
            xy[0] = Float.intBitsToFloat((int) points[i]);
            xy[1] = DataUtils.highFloat(points[i]);
            matrix.mapPoints(xy);
            points[i] = DataUtils.packFloats(xy[0], xy[1]);
        }
    }
}
