/*
 * Checks CharacterMapper.mapFontNames, which gives each run naming a font a ColorPalette colour
 * under the first rule in styleMaps, remembering the colour per font name in fontNames. Marked
 * runs come back as new RunProperties and the input run is left unchanged.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.common.ColorValue;
import java.util.HashMap;
import org.junit.Test;

public class CharacterMapperTest {
    /**
     * The first of the five rules is the one under test; the other four are mode 0 with no colour.
     */
    private static CharacterMapper mapper(FontColorRule primary) {
        CharacterMapper mapper = new CharacterMapper();
        mapper.fontNames = new HashMap<String, ColorValue>();
        FontColorRule off = new FontColorRule(0, null);
        mapper.styleMaps = new FontColorRule[]{primary, off, off, off, off};
        return mapper;
    }

    private static RunProperties run(String font) {
        RunProperties run = new RunProperties();
        run.set(RunProperties.FONT_SLOTS[0], new FontName(font));
        return run;
    }

    private static Object color(RunProperties run) {
        return run.attributes.get(RunProperties.COLOR);
    }

    @Test
    public void fontNamesGetPaletteColours() {
        CharacterMapper mapper = mapper(new FontColorRule(1, ""));
        RunProperties arial = run("Arial");
        RunProperties marked = mapper.mapFontNames(arial);
        assertNotSame(arial, marked);
        assertNull(color(arial));
        assertSame(ColorPalette.colors[0], color(marked));
        // A new font name takes the next palette colour and a name seen before keeps its first
        // one, so Courier gets colours[1] and Arial again gets colours[0].
        assertSame(ColorPalette.colors[1], color(mapper.mapFontNames(run("Courier"))));
        assertSame(ColorPalette.colors[0], color(mapper.mapFontNames(run("Arial"))));
        RunProperties plain = new RunProperties();
        // A run with no font name comes back as the very same object.
        assertSame(plain, mapper.mapFontNames(plain));
    }

    @Test
    public void ruleColourAndModeApply() {
        // With mode 2 and a readable hex colour, the rule's colour is set at full opacity and
        // attributes 60 and 250 are turned off.
        RunProperties marked = mapper(new FontColorRule(2, "#00ff00")).mapFontNames(run("Arial"));
        assertEquals(0xFF00FF00, ((ColorValue) color(marked)).value);
        assertSame(ToggleValue.off, marked.attributes.get(60));
        assertSame(ToggleValue.off, marked.attributes.get(250));
        RunProperties unreadable = run("Arial");
        // A colour string that cannot be read leaves the run unmarked and returns the same object.
        assertSame(unreadable, mapper(new FontColorRule(1, "green")).mapFontNames(unreadable));
    }
}
