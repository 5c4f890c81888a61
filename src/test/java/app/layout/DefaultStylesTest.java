/*
 * Checks DefaultStyles.fillTextStyle, which turns a run's FontFormat, run attributes and parent
 * paragraph format into CSS declarations in a StyleMap. Its fourth argument, strip here, changes
 * what is emitted, as the background at 2 and 4 shows.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.ColorValue;
import app.codec.RgbColor;
import app.model.FontFormat;
import org.junit.Test;

public class DefaultStylesTest {
    private static StyleMap fill(FontFormat format, int strip) {
        StyleMap style = new StyleMap();
        // Every argument except the format and strip is fixed, so each test varies only these two.
        DefaultStyles.fillTextStyle(style, format, 0, strip, new FontNameMapper(), new ColorResolver(), false);
        return style;
    }

    @Test
    public void runFormatBecomesCss() {
        DocumentNode run = new DocumentNode(null, null);
        run.attributes.put(80, ToggleValue.on);
        FontFormat format = new FontFormat(run);
        format.names[0] = "Arial";
        format.size = 14;
        format.bold = true;
        format.italic = true;
        format.color = new RgbColor(0xFFFF0000);
        // Properties the format leaves unset are still written, with CSS defaults, in a fixed
        // order after the ones it sets.
        assertEquals("font-family: Arial; font-size: 14pt; font-weight: bold; font-style: italic; "
                + "text-decoration: underline; color: #ff0000; display: inline; font-variant: normal; "
                + "letter-spacing: normal; text-transform: none; vertical-align: baseline; "
                + "border: none medium currentColor; background-color: transparent",
                fill(format, 0).declarations.build().toString());
    }

    @Test
    public void complexScriptSuperscriptHighlightAndParentSpacing() {
        PropertyStore paragraphProperties = new PropertyStore();
        paragraphProperties.properties.put(1650, new SpacingRule(2));
        FontFormat paragraphFormat = new FontFormat(paragraphProperties);
        paragraphFormat.lineSpacing = 18;
        paragraphFormat.baselineAlignment = 0;
        DocumentNode run = new DocumentNode(new DocumentNode(null, paragraphFormat), null);
        run.attributes.put(268, true);
        run.attributes.put(250, true);
        run.attributes.put(210, 1);
        run.attributes.put(80, true);
        FontFormat format = new FontFormat(run);
        format.complexSize = 12;
        format.highlightColor = new RgbColor(0xFFFFFF00);
        format.shading = new RgbColor(0xFF00FF00);
        // A width of 12 comes out as 1.5pt, so the width is in eighths of a point; style 7 comes
        // out as dashed.
        format.border = new StrokeStyle(7, 12, new ColorValue(0xFFFF0000));
        StyleMap style = fill(format, 4);
        assertEquals("dashed 1.5pt #ff0000", style.get("border").value.toString());
        // The complex-script size of 12 is emitted as 8pt, two thirds of it, for this superscript
        // run.
        assertEquals("8pt", style.get("font-size").value.toString());
        assertEquals("bold", style.get("font-weight").value.toString());
        assertEquals("top", style.get("vertical-align").value.toString());
        // The line height is taken from the parent paragraph's format and spacing rule set up
        // above, not from the run.
        assertEquals("150%", style.get("line-height").value.toString());
        assertEquals("#ffff00", style.get("background-color").value.toString());
        assertEquals("none", style.get("text-decoration").value.toString());
        // With strip 2 the highlight gives way to a transparent background.
        assertEquals("transparent", fill(format, 2).get("background-color").value.toString());
    }
}
