/*
 * Checks two behaviours. The first builds a RotatedOffsetShape from a shape context whose shadow
 * points at 90 degrees at distance 10, and expects the offset, colour, scale and origin it should
 * carry. The second requires a ScopedRenderer to install itself as its RecordSource's handler when
 * it opens, and to clear that handler when its try-with-resources block closes it.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.codec.ArgbColor;
import org.junit.Test;

/** A shadow's offset turned with its direction, and a record handler released with its scope. */
public class ShadowAndScopeTest {

    @Test
    public void shadowOffsetPointsAgainstItsDirection() {
        ShapeContext context = new ShapeContext();
        context.color = new ShapeContext.ShadowColor();
        context.color.spec = ColorSpec.of(new ArgbColor(255, 255, 0, 0));
        context.direction = new ShapeContext.Direction();
        context.direction.angle = 90;
        context.distance = 10;

        // With angle 90 and distance 10, only the Y offset may be nonzero, and it must be -10: the
        // shadow sits on the side opposite the direction.
        RotatedOffsetShape shadow = new RotatedOffsetShape(context, new ShapeSpec());

        assertEquals(0, shadow.offsetX.value, 1e-9);
        assertEquals(-10, shadow.offsetY.value, 1e-9);
        assertEquals(0xFFFF0000, shadow.colors.get(0).value);
        // The scale m22 must stay 1 and the Y origin must stay at the centre, 0.5, because the
        // rotation only feeds the offset.
        assertEquals(1, shadow.m22, 0);
        assertEquals(0.5, shadow.originY, 0);
    }

    @Test
    public void scopedRendererGivesItsSourceBackAtTheEndOfItsScope() {
        RecordSource source = new RecordSource();
        try (ScopedRenderer renderer = new ScopedRenderer(source)) {
            assertSame(renderer, source.handler);
        }
        // Leaving the block calls close, which must hand the source back with no handler.
        assertNull(source.handler);
    }
}
