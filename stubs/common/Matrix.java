// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// affine transform: scale, shear and translation.
package common;

public class Matrix {
    public final float scaleX;
    public final float shearY;
    public final float shearX;
    public final float scaleY;
    public final float dx;
    public final float dy;

    public Matrix(float scaleX, float shearY, float shearX, float scaleY, float dx, float dy) {
        this.scaleX = scaleX;
        this.shearY = shearY;
        this.shearX = shearX;
        this.scaleY = scaleY;
        this.dx = dx;
        this.dy = dy;
    }
}
