// Part of the document engine that app/layout comes from (library of unknown origin, not served): turns a
// shape into an OfficeArt shape container: its shape record (id, type, flips), its OfficeArt properties
// from its attributes (ids below 1024: numbers, colours as COLORREFs, flags packed into their group's
// property), its picture as a blip that the options' collector takes (property 260, pib, its number) and,
// for kind 3 (an inline shape), its client anchor.
package app.layout;

import app.codec.ColorValue;

public class ShapeEscherBuilder {
    private final ShapeConversion.Options options;

    public ShapeEscherBuilder(ShapeConversion.Options options) {
        this.options = options;
    }

    public EscherRecord build(ShapeNode shape, int kind) {
        EscherSpContainer container = new EscherSpContainer();
        EscherSpRecord record = new EscherSpRecord();
        record.shapeId = shape.getLayoutId();
        record.header.instance = shape.getShapeType();
        record.flags = 0xA00 | (shape.getFlip() & 1) << 6 | (shape.getFlip() & 2) << 6;
        container.children.add(record);

        EscherOptRecord properties = new EscherOptRecord(false);
        for (int i = 0; i < shape.attributes.getCount(); i++) {
            int id = shape.attributes.keyAt(i);
            Object value = shape.attributes.get(id);
            if (id >= 1024) {
                continue;
            }
            if (value instanceof Integer) {
                properties.properties.set(id, value);
            } else if (value instanceof ColorValue) {
                int argb = ((ColorValue) value).value;
                properties.properties.set(id, (argb & 0xFF) << 16 | argb & 0xFF00 | argb >> 16 & 0xFF);
            } else if (value instanceof Boolean) {
                int group = id | 0x3F;
                int bit = group - id;
                Object packed = properties.properties.get(group);
                int flags = (packed != null ? (Integer) packed : 0) | 1 << bit + 16 | ((Boolean) value ? 1 << bit : 0);
                properties.properties.set(group, flags);
            }
        }
        byte[] picture = ((DrawingShape) shape).getImageData().getBytes();
        if (picture != null && picture.length > 0) {
            options.blips.blips.add(new EscherBlip(picture));
            properties.properties.set(260 | 0x4000, options.blips.blips.size());
        }
        container.children.add(properties);

        if (kind == 3) {
            EscherIntRecord anchor = new EscherIntRecord(2);
            anchor.value = Integer.MIN_VALUE;
            container.children.add(anchor);
        }
        return container;
    }
}
