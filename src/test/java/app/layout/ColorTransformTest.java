/*
 * Checks ColorTransform's ColorSpec, a base ARGB colour plus an ordered list of transforms that
 * apply runs in list order to give a ColorValue. An alpha below 1 is kept as the first transform.
 * The tests also cover deep copies, copyInto and equality.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.codec.ArgbColor;
import org.junit.Test;

public class ColorTransformTest {
    private static LuminanceTransform lum(int kind, double value) {
        LuminanceTransform t = new LuminanceTransform(kind);
        t.value = value;
        return t;
    }

    @Test
    public void modifiersApplyInOrder() {
        ColorSpec red = ColorTransform.create(0.5, 255, 0, 0);
        red.getTransforms().add(lum(9, 0.65));
        // Luminance 0.5 × 0.65 = 0.325 makes red 2 × 0.325 × 255 ≈ 166, which is 0xA6, and alpha
        // 0.5 gives 0x80.
        assertEquals(0x80A60000, red.apply(new ColorContext(), null).value);

        AlphaModifier opaque = new AlphaModifier();
        opaque.value = 1;
        // The modifier passed to apply overrides the spec's own alpha, here making it fully
        // opaque.
        assertEquals(0xFFA60000, red.apply(new ColorContext(), opaque).value);

        // lumOff 0.2 then lumMod 0.5 gives luminance 0.35; the other order 0.45.
        ColorSpec a = ColorTransform.create(1, 255, 0, 0);
        a.getTransforms().add(lum(8, 0.2));
        a.getTransforms().add(lum(9, 0.5));
        ColorSpec b = ColorTransform.create(1, 255, 0, 0);
        b.getTransforms().add(lum(9, 0.5));
        b.getTransforms().add(lum(8, 0.2));
        // Luminance 0.35 gives red 178.5, which comes out as 0xB3; luminance 0.45 gives 229.5,
        // which comes out as 0xE6.
        assertEquals(0xFFB30000, a.apply(null, null).value);
        assertEquals(0xFFE60000, b.apply(null, null).value);
        assertNotEquals(a, b);
        // The two specs differ only in transform order: they compare unequal, yet their hashes
        // match.
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void alphaIsAModifierOnlyWhenNotOpaque() {
        assertEquals(0, ColorTransform.create(1.0, 1, 2, 3).getTransforms().size());
        assertNull(ColorTransform.create(1.0, 1, 2, 3).getBaseTransform());
        ColorSpec half = ColorTransform.fromColor(new ArgbColor(128, 0, 0, 255));
        // An ARGB alpha of 128 becomes the base transform's value 128 / 255.
        assertEquals(128 / 255.0, half.getBaseTransform().value, 1e-12);
        assertEquals(0x800000FF, half.apply(null, null).value);
        assertEquals(0xFF000000, ColorTransform.DEFAULT.apply(null, null).value);
    }

    @Test
    public void copiesAreEqualAndIndependent() {
        ColorSpec spec = ColorTransform.create(0.5, 10, 20, 30);
        spec.getTransforms().add(lum(9, 0.5));
        ColorSpec copy = (ColorSpec) spec.copy();
        assertEquals(spec, copy);
        assertEquals(spec.hashCode(), copy.hashCode());
        ((LuminanceTransform) copy.getTransforms().get(1)).value = 0.75;
        // Index 1 is the lumMod, because index 0 holds the alpha transform that alpha 0.5 adds;
        // changing the copy's transform leaves the original's at 0.5.
        assertEquals(0.5, ((LuminanceTransform) spec.getTransforms().get(1)).value, 0);
        assertNotEquals(spec, copy);

        ColorSpec target = ColorTransform.create(1, 10, 20, 30);
        target.getTransforms().add(lum(8, 0.1));
        // The target's own lumOff is replaced rather than kept, since the target ends up equal to
        // spec.
        spec.copyInto(target);
        assertEquals(spec, target);
        assertNotEquals(spec, ColorTransform.create(0.5, 10, 20, 31));
    }
}
