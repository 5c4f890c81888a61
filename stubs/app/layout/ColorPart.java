// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// part of a colour set: an OfficeArt colour value (0x00BBGGRR and its flags in the high byte).
package app.layout;

public class ColorPart {
    public final int value;

    public ColorPart(int value) {
        this.value = value;
    }

    public ColorPart copy() {
        return new ColorPart(value);
    }
}
