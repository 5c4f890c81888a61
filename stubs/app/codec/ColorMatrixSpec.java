// Part of the carried document engine's imaging API (GDI+-style image attributes): a 5x5 colour matrix in GDI+'s
// layout, a colour as a row (r, g, b, a, 1) times the matrix, with the offsets in the fifth row in 0..1.
package app.codec;

public class ColorMatrixSpec {
    public final float[][] values = new float[5][5];

    /** The identity matrix, else all zeros. */
    public ColorMatrixSpec(boolean identity) {
        for (int i = 0; identity && i < 5; i++) {
            values[i][i] = 1.0f;
        }
    }

    public float get(int row, int column) {
        return values[row][column];
    }
}
