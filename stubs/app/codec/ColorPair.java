// Part of the carried document engine's imaging API (GDI+-style image attributes): a colour remap entry, the colour
// to find (first) and the one that replaces it (second). A model object: it only holds them.
package app.codec;

public class ColorPair {
    public final Object first;
    public final Object second;

    public ColorPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
