/*
 * Exercises LineFormat, which keeps a line's weight, caps, ends, dash and fill in numbered
 * property slots, and its create method, which turns them into a StrokeStyle for a RenderContext.
 * The tests cover deep duplication and equality, and fallback to the context's resolved line
 * style. They also cover how weight changes move a text box's inset attributes, reached through
 * the fill's owner, and how the fill kind is read.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.codec.ColorValue;
import app.codec.StrokeStyle;
import org.junit.Test;

public class LineFormatTest {
    /**
     * Opaque red as a packed ARGB int.
     */
    private static final ColorValue RED = new ColorValue(0xFFFF0000);

    /** 2 pt, dashed, round caps (slot 3, where create reads the caps), a triangle head, red. */
    private static LineFormat dashedLine() {
        LineFormat line = new LineFormat();
        line.setWeight(2);
        line.setCapType(2);
        line.setProperty(3, 0);
        HeadEnd head = new HeadEnd();
        head.type = 1;
        head.length = 2;
        line.setProperty(8, head);
        line.setPaint(RED);
        return line;
    }

    @Test
    public void dashedRoundCapLineRoundTripsAndGivesItsStroke() {
        LineFormat line = dashedLine();
        assertEquals(2.0, line.getWeight(), 0);
        // 2 pt gives 25400 EMU, so one point is 12700 EMU; create strokes with this EMU figure,
        // not the point value.
        assertEquals(25400.0, line.getWeightEmu(), 0);
        assertEquals(2, line.getCapType());
        assertEquals(0, line.getCompoundType());
        assertEquals(1, line.getHeadType());
        assertEquals(2, line.getHeadLength());
        assertEquals(0, line.getTailType());
        assertEquals(RED, line.getPaint());
        assertTrue(line.getOn());
        LineFormat copy = line.duplicate();
        assertEquals(line, copy);
        assertEquals(line.hashCode(), copy.hashCode());

        StrokeStyle s = line.create(new RenderContext(), false);
        assertEquals(25400f, s.width, 0);
        assertEquals(0xFFFF0000, s.paint.argb);
        assertArrayEquals(new float[] {4, 3}, s.dashPattern, 0);
        // All four cap fields carry the round cap value 2, and the join is 2 as well.
        assertArrayEquals(new int[] {2, 2, 2, 2}, new int[] {s.startCap, s.endCap, s.dashCap, s.arrows.capStyle});
        assertEquals(1, s.arrows.head.type);
        assertEquals(2, s.arrows.head.length);
        assertEquals(0, s.arrows.tail.type);
        // The arrow scale equals the weight in points.
        assertEquals(2f, s.arrows.scale, 0);
        assertEquals(2, s.join);
        // Compound stops are compared by identity with the shared STOPS_HALF array.
        assertSame(LineFormat.STOPS_HALF, s.compoundStops);
    }

    @Test
    public void duplicateSharesNothing() {
        LineFormat line = dashedLine();
        LineFormat copy = line.duplicate();
        // Changing the copy's head end, fill colour, dash preset and weight must leave the
        // original untouched, so duplicate copies these parts rather than sharing them.
        copy.getHeadEnd().type = 3;
        copy.getFill().setColor(ColorValue.DEFAULT);
        ((PresetDash) copy.getDash()).preset = 1;
        copy.setWeight(4);
        assertEquals(1, line.getHeadType());
        assertEquals(RED, line.getPaint());
        assertEquals(2, line.getCapType());
        assertEquals(2.0, line.getWeight(), 0);
        assertNotEquals(line, copy);
    }

    @Test
    public void createReadsSlotsAndFallsBackToTheResolvedStyle() {
        // With no slots set and no resolved style, there is nothing to stroke and create returns
        // null.
        assertNull(new LineFormat().create(new RenderContext(), false));

        RenderContext ctx = new RenderContext();
        ctx.styleResolver.lineStyle = new LineFormat();
        ctx.styleResolver.lineStyle.setWeightRaw(127);
        ctx.styleResolver.lineStyle.setPaint(RED);
        LineFormat line = new LineFormat();
        line.setProperty(2, 1);
        line.setProperty(3, 1);
        line.setAlignment(0);
        line.setProperty(4, true);
        line.setProperty(1, 3.0);
        StrokeStyle s = line.create(ctx, false);
        // The line sets no weight or paint, so both come from the resolved style. With the flag
        // false the width is MIN_WEIGHT, while the flag true below gives the raw 127.
        assertEquals(LineFormat.MIN_WEIGHT, s.width, 1e-3);
        assertEquals(0xFFFF0000, s.paint.argb);
        // Slot 2 at 1 selects the shared STOPS_THIRDS array, where the unset slot in dashedLine
        // gave STOPS_HALF.
        assertSame(LineFormat.STOPS_THIRDS, s.compoundStops);
        assertArrayEquals(new int[] {1, 1, 0, 0}, new int[] {s.startCap, s.endCap, s.dashCap, s.arrows.capStyle});
        assertEquals(1, s.join);
        assertEquals(1, s.inset);
        assertEquals(3f, s.secondaryWidth, 0);
        assertNull(s.dashPattern);
        assertEquals(127f, line.create(ctx, true).width, 0);
        // The resolved style is now this format's defaults: its weight and fill show through.
        assertEquals(127.0, line.getWeightEmu(), 0);
        line.setOn(false);
        assertFalse(line.getOn());
        line.setOn(true);
        assertTrue(line.getOn());
        assertEquals(RED, line.getPaint());

        line.setProperty(2, 7);
        // A slot-2 value of 7 is rejected only when create reads it, not when it is set; a
        // negative weight is rejected at once.
        assertThrows(IllegalArgumentException.class, () -> line.create(ctx, false));
        assertThrows(IllegalArgumentException.class, () -> line.setWeight(-1));
        // a resolved style without a fill: the format's own fill strokes
        ctx.styleResolver.lineStyle.setFill(null);
        LineFormat red = new LineFormat();
        red.setPaint(RED);
        assertEquals(0xFFFF0000, red.create(ctx, false).paint.argb);
    }

    @Test
    public void weightChangesShiftATextBoxsInsets() {
        ShapePropertySet box = new ShapePropertySet();
        box.textBox = true;
        // All four inset attributes start at 91440 EMU.
        for (int i = 4143; i <= 4146; i++) {
            box.setAttribute(i, 91440);
        }
        SolidFill fill = new SolidFill();
        // The line reaches the box only through its fill's owner.
        fill.owner = box;
        LineFormat line = new LineFormat();
        line.setFill(fill);
        // 0.75 pt reaches 4763 EMU into the box, 2 pt 12700.
        line.setWeight(2);
        // 91440 - 4763 + 12700 = 99377: the old reach is taken off and the new one added.
        assertEquals(91440 - 4763 + 12700, box.getAttribute(4143));
        box.setAttribute(4146, 100);
        line.setWeight(1);
        assertEquals(91440 - 4763 + 6350, box.getAttribute(4144));
        // 100 - 12700 + 6350 is negative: the new entry alone.
        assertEquals(6350, box.getAttribute(4146));
        // Switching the line off takes away its current reach, 6350, leaving 91440 - 4763 and 0.
        line.setOn(false);
        assertEquals(91440 - 4763, box.getAttribute(4145));
        assertEquals(0, box.getAttribute(4146));
        box.textBox = false;
        line.setOn(true);
        line.setFill(fill);
        line.setWeight(3);
        // Once the shape is no longer a text box, a new weight leaves the insets as they were.
        assertEquals(91440 - 4763, box.getAttribute(4145));
    }

    @Test
    public void fillKinds() {
        LineFormat line = new LineFormat();
        SolidFill solid = new SolidFill();
        solid.colorSpec = ColorTransform.create(1, 1, 2, 3);
        line.setFill(solid);
        // The fill kind follows the fill set: this solid fill with a colour transform gives 3, a
        // gradient 1 and a pattern 0.
        assertEquals(3, line.getFillKind());
        line.setFill(new GradientFill());
        assertEquals(1, line.getFillKind());
        line.setFill(new PatternFill());
        assertEquals(0, line.getFillKind());
    }
}
