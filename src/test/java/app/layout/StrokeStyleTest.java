/*
 * Pins down StrokeStyle's border arithmetic. It covers dash spacing and scaled dash patterns per
 * style, and weight as style rank times width. It covers the choice between two competing borders,
 * whether two borders join and whether their patterns are mirrored, and inheritance from a
 * StyleTable entry until the first change. It also covers width and style validation, and copy,
 * reset and equality. Widths are stored in eighths of a point: 8 reads as 1.0 and 0.75 is stored
 * as 6.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.codec.ColorValue;
import app.util.BooleanRef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrokeStyleTest {
    private static final ColorValue RED = new ColorValue(0xFFFF0000);
    private static final ColorValue GREEN = new ColorValue(0xFF00FF00);
    private static final ColorValue BLUE = new ColorValue(0xFF0000FF);

    @Test
    public void dashSpacingAndScaledDashes() {
        // Dashed (7) and dotted (6) borders have no pattern of their own: one dash as wide as the line.
        for (int style : new int[] {6, 7}) {
            StrokeStyle thin = new StrokeStyle(style, 8, ColorValue.DEFAULT);
            StrokeStyle thick = new StrokeStyle(style, 24, ColorValue.DEFAULT);
            assertEquals(1f, thin.getDashSpacing(), 0f);
            assertEquals(3f, thick.getDashSpacing(), 0f);
            // A dash pattern scaled by 3 holds a single dash of length 3.
            assertArrayEquals(new float[] {3}, StrokeStyle.scaledDashes(3, style), 0f);
            assertEquals(1, thick.getWeight());
            thick.setDoubleLine(true);
            thick.setDistanceFromText(4.9, true);
            assertEquals(10f, thick.getRenderedWidth(), 0f);
        }
        // Style 3 at size 2 becomes three equal parts of 2 each. Style 11 keeps a part of 2
        // followed by two parts of 0.75.
        assertArrayEquals(new float[] {2, 2, 2}, StrokeStyle.scaledDashes(2, 3), 0f);
        assertArrayEquals(new float[] {2, 0.75f, 0.75f}, StrokeStyle.scaledDashes(2, 11), 0f);
        assertEquals(3.5f, StrokeStyle.dashSpacing(2, 11), 0f);
        assertEquals(0.75f, StrokeStyle.dashSpacing(2, 2), 0f);
        assertEquals(13.5f, StrokeStyle.dashSpacing(2, 21), 0f);
        assertEquals(0f, new StrokeStyle().getRenderedWidth(), 0f);
        // A zero-width single line still expects a spacing of 0.25, not 0.
        assertEquals(0.25f, new StrokeStyle(1, 0, RED).getDashSpacing(), 0f);
    }

    @Test
    public void pickPreferredByWeightRankThenColour() {
        // Weight is rank times width. The single line (rank 1) at 24 weighs 24, while the double
        // (rank 3) at 4 weighs 12. So the single wins in either argument order, until the double
        // is widened to 12 and weighs 36.
        StrokeStyle thickSingle = new StrokeStyle(1, 24, ColorValue.DEFAULT);
        StrokeStyle thinDouble = new StrokeStyle(3, 4, ColorValue.DEFAULT);
        assertSame(thickSingle, StrokeStyle.pickPreferred(thinDouble, thickSingle));
        assertSame(thickSingle, StrokeStyle.pickPreferred(thickSingle, thinDouble));
        StrokeStyle wideDouble = new StrokeStyle(3, 12, ColorValue.DEFAULT);
        assertSame(wideDouble, StrokeStyle.pickPreferred(thickSingle, wideDouble));
        // Equal weight 6: the higher rank wins.
        StrokeStyle thick = new StrokeStyle(2, 3, ColorValue.DEFAULT);
        assertSame(thick, StrokeStyle.pickPreferred(new StrokeStyle(1, 6, ColorValue.DEFAULT), thick));
        // Equal weight and rank: the darker colour, then the lower blue + 2 green.
        StrokeStyle red = new StrokeStyle(1, 8, RED);
        assertSame(red, StrokeStyle.pickPreferred(new StrokeStyle(1, 8, GREEN), red));
        assertSame(red, StrokeStyle.pickPreferred(new StrokeStyle(1, 8, BLUE), red));
        assertSame(red, StrokeStyle.pickPreferred(null, red));
        // Style 4 ranks 0 and style 7 ranks 5. Style 3 at width 8 weighs 3 * 8 = 24.
        assertEquals(0, StrokeStyle.styleRank(4));
        assertEquals(5, StrokeStyle.styleRank(7));
        assertEquals(24, new StrokeStyle(3, 8, RED).getWeight());
    }

    @Test
    public void joinsOnlyMatchingOrMirroredPatterns() {
        BooleanRef mirrored = new BooleanRef();
        StrokeStyle a = new StrokeStyle(11, 16, RED);
        // Styles 11 and 12 at the same width join as a mirrored pair, whatever their colours.
        assertTrue(a.isJoinableWith(new StrokeStyle(12, 16, BLUE), mirrored));
        assertTrue(mirrored.value);
        assertTrue(new StrokeStyle(12, 16, RED).isJoinableWith(a, mirrored));
        // A width mismatch refuses the join, and the flag still reads true from the earlier call.
        assertFalse(a.isJoinableWith(new StrokeStyle(12, 24, RED), mirrored));
        assertTrue(mirrored.value);
        // Equal patterned styles join unmirrored. One flipped side refuses the join, and so does
        // even an identical single line.
        assertTrue(new StrokeStyle(3, 8, RED).isJoinableWith(new StrokeStyle(3, 8, BLUE), mirrored));
        assertFalse(mirrored.value);
        StrokeStyle flipped = new StrokeStyle(3, 8, RED);
        flipped.setFlipped(true);
        assertFalse(new StrokeStyle(3, 8, RED).isJoinableWith(flipped, mirrored));
        assertFalse(new StrokeStyle(1, 8, RED).isJoinableWith(new StrokeStyle(1, 8, RED), mirrored));
    }

    @Test
    public void inheritsFromTheTableUntilChanged() {
        StyleTable table = new StyleTable();
        StrokeStyle entry = new StrokeStyle(3, 8, RED);
        entry.setDistanceFromText(2, true);
        table.entries.add(entry);
        // Built from a table and an index, the style reads every value from that entry. It must
        // match the entry in equality and hash, and it refuses copy while it is inherited.
        StrokeStyle s = new StrokeStyle(table, 0);
        assertTrue(s.isInheritedAttribute());
        assertEquals(3, s.getLineStyle());
        assertEquals(1.0, s.getLineWidth(), 0);
        assertEquals(RED, s.getColor());
        assertTrue(s.equalsAttributes(entry));
        assertEquals(entry.hashCode(), s.hashCode());
        assertEquals(24, s.getWeight()); // style 3's rank times the entry's width
        assertThrows(IllegalStateException.class, s::copy);
        // A range error leaves it inherited; a change copies the entry's values in first.
        assertThrows(IllegalArgumentException.class, () -> s.setDistanceFromText(32, true));
        assertTrue(s.isInherited());
        s.setColor(BLUE);
        assertFalse(s.isInherited());
        assertEquals(3, s.getLineStyle());
        assertEquals(2.0, s.getDistanceFromText(), 0);
        assertEquals(RED, entry.getColor());
        // an entry that inherits in its turn hands on its own entry's width and distance
        table.entries.add(new StrokeStyle(table, 0));
        StrokeStyle chained = new StrokeStyle(table, 1);
        chained.setFlipped(true);
        assertEquals(1.0, chained.getLineWidth(), 0);
        assertEquals(2.0, chained.getDistanceFromText(), 0);
        // A read-only style rejects any change with IllegalStateException.
        entry.readOnly = true;
        assertThrows(IllegalStateException.class, () -> entry.setFlipped(true));
    }

    @Test
    public void widthAndStyleRules() {
        StrokeStyle s = new StrokeStyle();
        // Giving a width to a style-0 line turns it into a single line (style 1) with 6 eighths.
        s.setLineWidth(0.75, true);
        assertEquals(1, s.getLineStyle());
        assertEquals(6, s.width);
        // With checking on, 40 points is rejected; without it, the width is capped at 248 eighths,
        // that is 31 points.
        assertThrows(IllegalArgumentException.class, () -> s.setLineWidth(40, true));
        s.setLineWidth(40, false);
        assertEquals(248, s.width);
        // Style 0 zeroes the width. applyLineStyle(3) sets 2 eighths and clears auto, and
        // applyLineStyle(0) turns auto back on.
        s.setLineStyle(0);
        assertEquals(0, s.width);
        s.applyLineStyle(3);
        assertEquals(2, s.width);
        assertFalse(s.auto);
        s.applyLineStyle(0);
        assertTrue(s.auto);
        // For style 70 the width is kept and read in whole points, not in eighths.
        StrokeStyle art = new StrokeStyle(70, 0, RED);
        art.setLineWidth(10, true);
        assertEquals(10, art.width);
        assertEquals(10.0, art.getLineWidth(), 0);
    }

    @Test
    public void copyResetAndDefault() {
        StrokeStyle s = new StrokeStyle(3, 8, RED);
        s.label = "a";
        // The copy must equal the original and share its hash, and later changes to the copy must
        // leave the original's width of 8 alone.
        StrokeStyle copy = s.copy();
        assertEquals(s, copy);
        assertEquals(s.hashCode(), copy.hashCode());
        copy.setLineWidth(2, true);
        assertEquals(8, s.width);
        assertNotEquals(s, copy);
        // Reset returns the copy to a plain new style with the default colour.
        copy.reset();
        assertEquals(new StrokeStyle(), copy);
        assertEquals(ColorValue.DEFAULT, copy.getColor());
        // createDefault is auto, differs in its attributes from a plain new style, and is not
        // visible.
        StrokeStyle auto = StrokeStyle.createDefault();
        assertTrue(auto.auto);
        assertFalse(auto.equalsAttributes(new StrokeStyle()));
        assertFalse(auto.isVisible());
    }
}
