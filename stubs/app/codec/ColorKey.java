// Part of the carried document engine's imaging API (GDI+-style image attributes): a colour by its four channels.
package app.codec;

public class ColorKey {
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    public ColorKey(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
