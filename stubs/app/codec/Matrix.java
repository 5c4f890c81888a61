// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// affine 2-D transform {m11, m12, m21, m22, dx, dy} that maps (x, y) to
// (x m11 + y m21 + dx, x m12 + y m22 + dy). An order of 0 puts a new step before the ones there
// (prepend), 1 after them (append).
package app.codec;

public class Matrix {
    public final float[] elements = {1, 0, 0, 1, 0, 0};

    public void translate(float dx, float dy, int order) {
        multiply(new float[] {1, 0, 0, 1, dx, dy}, order);
    }

    public void scale(float sx, float sy, int order) {
        multiply(new float[] {sx, 0, 0, sy, 0, 0}, order);
    }

    /** Turns by the angle (degrees, clockwise on a y-down page) about the packed point, first. */
    public void rotateAt(long point, float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float px = Float.intBitsToFloat((int) point);
        float py = DataUtils.highFloat(point);
        multiply(new float[] {cos, sin, -sin, cos, px - px * cos + py * sin, py - px * sin - py * cos}, 0);
    }

    /** Maps each (x, y) pair of the array in place. */
    public void transformPoints(float[] points) {
        float[] m = elements;
        for (int i = 0; i + 1 < points.length; i += 2) {
            float x = points[i];
            float y = points[i + 1];
            points[i] = x * m[0] + y * m[2] + m[4];
            points[i + 1] = x * m[1] + y * m[3] + m[5];
        }
    }

    private void multiply(float[] step, int order) {
        float[] a = order == 1 ? elements.clone() : step;
        float[] b = order == 1 ? step : elements.clone();
        elements[0] = a[0] * b[0] + a[1] * b[2];
        elements[1] = a[0] * b[1] + a[1] * b[3];
        elements[2] = a[2] * b[0] + a[3] * b[2];
        elements[3] = a[2] * b[1] + a[3] * b[3];
        elements[4] = a[4] * b[0] + a[5] * b[2] + b[4];
        elements[5] = a[4] * b[1] + a[5] * b[3] + b[5];
    }

    // PdfTextWriter's text matrix

    public Matrix() {
    }

    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        float[] e = elements;
        e[0] = m11;
        e[1] = m12;
        e[2] = m21;
        e[3] = m22;
        e[4] = dx;
        e[5] = dy;
    }
}
