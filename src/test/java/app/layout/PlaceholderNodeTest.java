/*
 * Checks PlaceholderNode over a shared TextDocument: the handle text it produces, whether it is
 * flexible, its kind and its isSameKind test. Also checks how PaintSettings keeps its child in its
 * layer map.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaceholderNodeTest {
    private final TextDocument document = new TextDocument("name  date");

    @Test
    public void aPlaceholderStandsForItsTextWithOneBacktickAChar() {
        PlaceholderNode name = new PlaceholderNode(document, 0, 4);
        // The range 0 to 4 covers four characters and gives four backticks; an empty range is not
        // flexible.
        assertEquals("````", ((PlaceholderHandle) name.createHandle()).text);
        assertTrue(name.isFlexible());
        assertEquals(3, name.getKind());
        assertFalse(new PlaceholderNode(document, 4, 4).isFlexible());
    }

    @Test
    public void placeholdersOfOneLengthAreOfAKindUnlessTheyShowTheirLabel() {
        PlaceholderNode name = new PlaceholderNode(document, 0, 4);
        PlaceholderNode date = new PlaceholderNode(document, 6, 10);
        // name and date both span four characters and so match. A five-character node does not
        // match, two empty nodes do not match each other, and setting a label breaks the match.
        assertTrue(name.isSameKind(date));
        assertFalse(name.isSameKind(new PlaceholderNode(document, 0, 5)));
        assertFalse(new PlaceholderNode(document, 4, 4).isSameKind(new PlaceholderNode(document, 5, 5)));
        name.label = "Name";
        assertFalse(name.isSameKind(date));
    }

    @Test
    public void paintSettingsKeepTheirChildUnderLayerZero() {
        PaintSettings settings = new PaintSettings(2);
        // The child is stored under key 0 of the map, while DEFAULT has an empty map and no child.
        assertSame(settings.child, settings.map.get(0));
        assertEquals(2, settings.index);
        assertTrue(PaintSettings.DEFAULT.map.isEmpty());
        assertNull(PaintSettings.DEFAULT.child);
    }
}
