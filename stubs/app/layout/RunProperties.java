// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// formatting of a text run: attribute values by attribute number.
package app.layout;

import java.util.HashMap;

public class RunProperties {
    final HashMap<Integer, Object> attributes = new HashMap<>();

    public void set(int attribute, Object value) {
        attributes.put(attribute, value);
    }

    // The five font slots (primary, Asian, western, complex, bidi), the colour, copies.
    static final int[] FONT_SLOTS = {230, 231, 232, 233, 234};
    static final int COLOR = 160;

    public boolean hasAttributes() {
        return !attributes.isEmpty();
    }

    public boolean hasPrimaryFont() {
        return attributes.containsKey(FONT_SLOTS[0]);
    }

    public boolean hasAsianFont() {
        return attributes.containsKey(FONT_SLOTS[1]);
    }

    public boolean hasWesternFont() {
        return attributes.containsKey(FONT_SLOTS[2]);
    }

    public boolean hasComplexFont() {
        return attributes.containsKey(FONT_SLOTS[3]);
    }

    public boolean hasBidiFont() {
        return attributes.containsKey(FONT_SLOTS[4]);
    }

    public FontName getPrimaryFont() {
        return (FontName) attributes.get(FONT_SLOTS[0]);
    }

    public FontName getAsianFont() {
        return (FontName) attributes.get(FONT_SLOTS[1]);
    }

    public FontName getWesternFont() {
        return (FontName) attributes.get(FONT_SLOTS[2]);
    }

    public FontName getComplexFont() {
        return (FontName) attributes.get(FONT_SLOTS[3]);
    }

    public FontName getBidiFont() {
        return (FontName) attributes.get(FONT_SLOTS[4]);
    }

    public void setColor(app.common.ColorValue color) {
        set(COLOR, color);
    }

    /** A copy; the attribute values are immutable, so the copy shares them. */
    public RunProperties deepClone() {
        RunProperties copy = new RunProperties();
        copy.attributes.putAll(attributes);
        return copy;
    }

    // A chart text's size and fill.
    static final int SIZE = 190;
    static final int FILL = 161;

    public void setSize(FontSize size) {
        set(SIZE, size);
    }

    public void setFill(SolidFill fill) {
        set(FILL, fill);
    }

    // Copies one attribute's value, when this holds one.
    public void copyAttributeTo(RunProperties target, int attribute) {
        if (attributes.containsKey(attribute)) {
            target.set(attribute, attributes.get(attribute));
        }
    }
}
