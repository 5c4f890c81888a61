// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// names that an ODF chart's reader knows, each at its number, and readers of a chart's small parts.
package app.layout;

import app.text.TextSource;
import app.util.NameTable;

public class OdfChartReader {
    public static final NameTable NAMES = new NameTable(false);
    /** chart:class values, in the order of the chart classes' numbers. */
    private static final NameTable CLASSES = new NameTable(false);

    static {
        for (String name : ("automatic-styles body scripts font-face-decls chart text spreadsheet drawing "
                + "presentation image database calculation-settings content-validations label-ranges "
                + "named-expressions database-ranges data-pilot-tables consolidation dde-links variable-decls "
                + "sequence-decls user-field-decls dde-connection-decls alphabetical-index-auto-mark-file "
                + "class style-name height width column-mapping row-mapping table legend plot-area title "
                + "subtitle footer x y p legend-entry data-source-has-labels projection shade-mode "
                + "ambient-color lighting-mode transform vrp vpn vup distance focal-length shadow-slant "
                + "cell-range-address axis series stock-loss-marker stock-gain-marker wall floor "
                + "stock-range-line light attached-axis label-cell-address values-cell-range-address "
                + "data-point data-label domain mean-value regression-curve error-indicator repeated "
                + "dimension name categories grid major minor legend-align legend-position legend-expansion "
                + "legend-expansion-aspect-ratio z bottom bottom-end top-end top bottom-start end start "
                + "top-start").split(" ")) {
            NAMES.add(name);
        }
        for (String name : "area bar bubble circle filled-radar gantt line radar ring scatter stock surface"
                .split(" ")) {
            CLASSES.add(name);
        }
    }

    /** The number of a chart:class value ("chart:bar" 1), or -1. */
    public static int parseChartClass(String value) {
        return CLASSES.indexOf(value.substring(value.indexOf(':') + 1));
    }

    /** The style name of the element that the reader is on; the element is read to its end. */
    public static String readStyleName(OdfReader reader) {
        String styleName = null;
        while (reader.xml.moveToNextAttribute(true)) {
            if (reader.xml.token.localName().equals("style-name")) {
                styleName = reader.xml.token.value();
            }
        }
        reader.xml.skip();
        return styleName;
    }

    public static TextSource readDataLabel(OdfReader reader) {
        TextSource label = new TextSource(reader.styles);
        label.styleName = readStyleName(reader);
        return label;
    }

    public static TitleSource readTitle(OdfReader reader) {
        TitleSource title = new TitleSource(reader.styles);
        while (reader.xml.moveToNextAttribute(true)) {
            String name = reader.xml.token.localName();
            if (name.equals("style-name")) {
                title.styleName = reader.xml.token.value();
            } else if (name.equals("x")) {
                title.x = LengthParser.parse(reader.xml.token.value());
            } else if (name.equals("y")) {
                title.y = LengthParser.parse(reader.xml.token.value());
            }
        }
        title.text = reader.xml.readText();
        return title;
    }
}
