// Part of the document engine that app/layout comes from (library of unknown origin, not served): turns
// an OfficeArt colour (OfficeArtCOLORREF: red, green and blue in the low three bytes, flags in the high
// one) into a colour value; a colour that names a palette, scheme or system entry keeps its value.
package app.layout;

import app.codec.ColorValue;

public class ValueConverter {
    public static ColorValue convertValue(int value) {
        if ((value >>> 24) != 0) {
            return new ColorValue(value);
        }
        int red = value & 0xFF;
        int green = value >> 8 & 0xFF;
        int blue = value >> 16 & 0xFF;
        return new ColorValue(0xFF000000 | red << 16 | green << 8 | blue);
    }
}
