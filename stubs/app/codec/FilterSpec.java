// Part of the carried document engine's imaging API (GDI+-style image attributes), which DataUtils.applyImageFilter
// reads: a colour key, colour pairs to swap, a colour matrix and a threshold. A model object: it only holds them.
package app.codec;

public class FilterSpec {
    public ColorKeySpec colorKey;
    public ColorPair[] colorPairs;
    public ColorMatrixSpec colorMatrix;
    /** Outside 0..1 (as here, until set) no threshold is applied. */
    public float threshold = -1.0f;

    public ColorPair[] getColorPairs() {
        return colorPairs;
    }
}
