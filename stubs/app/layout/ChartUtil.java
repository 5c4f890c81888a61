// Part of the document engine that app/layout comes from (library of unknown origin, not served): reads
// an ODF chart's styles and puts a style's graphic and text properties on the chart model.
package app.layout;

import app.codec.ArgbColor;
import app.codec.StringUtil;
import app.model.ShapeStore;
import java.util.HashMap;

public class ChartUtil {
    /**
     * The chart properties that the reader knows: number, style:chart-properties attribute, default (a
     * Boolean, a Double with a point or NaN, an Integer; none for text) and, for an enumeration, its values
     * from 0.
     */
    private static final String PROPERTIES = "1 auto-position false;2 auto-size false;4 origin NaN;"
            + "6 data-label-number 0 none value percentage value-and-percentage;7 data-label-symbol false;"
            + "8 data-label-text false;9 label-separator;10 deep false;11 display-label true;21 gap-width 100;"
            + "25 interpolation 0 none cubic-spline b-spline;26 interval-major NaN;27 interval-minor-divisor 0;"
            + "30 label-position 0 - avoid-overlap center top top-right right bottom-right bottom bottom-left "
            + "left top-left inside outside near-origin;35 minimum NaN;37 maximum NaN;39 overlap 0;"
            + "40 pie-offset 0;41 stacked false;43 reverse-direction false;44 right-angled-axes false;"
            + "48 solid-type 0 cuboid cylinder cone pyramid;51 percentage false;53 symbol-name 0 - square "
            + "diamond arrow-down arrow-up arrow-right arrow-left bow-tie hourglass circle star x plus asterisk "
            + "horizontal-bar vertical-bar;54 symbol-type 1 none automatic named-symbol image;"
            + "55 symbol-width 7.0;58 tick-marks-major-inner false;59 tick-marks-major-outer true;"
            + "60 tick-marks-minor-inner false;61 tick-marks-minor-outer false;62 three-dimensional false;"
            + "64 vertical false;65 visible true";
    public static final int THREE_DIMENSIONAL = 62;
    private static final HashMap<String, String[]> BY_NAME = new HashMap<>();
    public static final StyleSource DEFAULTS;

    static {
        PropertyBag defaults = new PropertyBag();
        for (String entry : PROPERTIES.split(";")) {
            String[] parts = entry.split(" ");
            BY_NAME.put(parts[1], parts);
            if (parts.length > 2) {
                String d = parts[2];
                defaults.set(Integer.parseInt(parts[0]), d.equals("true") || d.equals("false") ? (Object) Boolean.valueOf(d)
                        : d.contains(".") || d.equals("NaN") ? (Object) Double.valueOf(d) : (Object) Integer.valueOf(d));
            }
        }
        DEFAULTS = new PropertyBagHolder(defaults);
    }

    /**
     * Reads the style:style elements of the styles element that the reader is on into the store (the
     * reader's when none is given), family "chart"; number styles go in as family "data-style".
     */
    public static void readStyles(OdfReader reader, Object store) {
        ShapeStore styles = store != null ? (ShapeStore) store : reader.styles;
        OdfXmlReader xml = reader.xml;
        String parent = xml.token.localName();
        while (xml.moveToElement(0, parent)) {
            String element = xml.token.localName();
            ShapeData style = new ShapeData();
            String name = null;
            while (xml.moveToNextAttribute(true)) {
                String attribute = xml.token.localName();
                if (attribute.equals("name")) {
                    name = xml.token.value();
                } else if (attribute.equals("data-style-name")) {
                    style.dataStyleName = xml.token.value();
                }
            }
            if (element.equals("style")) {
                while (xml.moveToElement(0, "style")) {
                    readProperties(xml, style);
                }
                styles.put("chart", name, style);
            } else if (element.endsWith("-style")) {
                style.formatCode = readNumberStyle(xml, element);
                styles.put("data-style", name, style);
            } else {
                xml.skip();
            }
        }
    }

    private static void readProperties(OdfXmlReader xml, ShapeData style) {
        String kind = xml.token.localName();
        if (kind.equals("text-properties") && style.textProperties == null) {
            style.textProperties = new CategoryData();
        }
        while (xml.moveToNextAttribute(true)) {
            String name = xml.token.localName();
            String value = xml.token.value();
            if (kind.equals("chart-properties") && BY_NAME.containsKey(name)) {
                String[] property = BY_NAME.get(name);
                style.getAttributes().values.put(Integer.parseInt(property[0]), parseValue(property, value));
            } else if (kind.equals("graphic-properties")) {
                style.graphic.put(name, value);
            } else if (kind.equals("text-properties")) {
                style.textProperties.put(name, value);
            }
        }
        xml.skip();
    }

    private static Object parseValue(String[] property, String value) {
        if (property.length > 3) {
            for (int i = 3; i < property.length; i++) {
                if (property[i].equals(value)) {
                    return i - 3;
                }
            }
            return null;
        }
        if (property.length == 2) {
            return value;
        }
        String d = property[2];
        return d.equals("true") || d.equals("false") ? (Object) Boolean.valueOf(value)
                : d.contains(".") || d.equals("NaN") ? (Object) LengthParser.parse(value)
                : (Object) Integer.valueOf(value.trim());
    }

    /** A number style as a format code: "0.00", "#,##0", "0%", with its text parts. */
    private static String readNumberStyle(OdfXmlReader xml, String element) {
        StringBuilder code = new StringBuilder();
        while (xml.moveToElement(0, element)) {
            if (xml.token.localName().equals("number")) {
                int decimals = 0;
                boolean grouping = false;
                while (xml.moveToNextAttribute(true)) {
                    if (xml.token.localName().equals("decimal-places")) {
                        decimals = xml.readInt();
                    } else if (xml.token.localName().equals("grouping")) {
                        grouping = xml.token.value().equals("true");
                    }
                }
                code.append(grouping ? "#,##0" : "0").append(decimals > 0 ? "." : "")
                        .append("0".repeat(decimals));
                xml.skip();
            } else if (xml.token.localName().equals("text")) {
                code.append(xml.readText());
            } else {
                xml.skip();
            }
        }
        return code.toString();
    }

    /** Puts the style's fill (draw:fill, draw:fill-color) and line (draw:stroke, svg:stroke-*) on the format. */
    public static void applyShapeFormat(ShapeData style, FillData format, boolean chartSpace) {
        if (style == null) {
            return;
        }
        String fill = style.graphic.get("fill");
        String fillColor = style.graphic.get("fill-color");
        if ("none".equals(fill)) {
            format.fill = new NoFill();
        } else if (fillColor != null) {
            format.fill = new SolidFill(ColorSpec.of(parseColor(fillColor)));
        }
        String stroke = style.graphic.get("stroke");
        String strokeColor = style.graphic.get("stroke-color");
        String strokeWidth = style.graphic.get("stroke-width");
        if ("none".equals(stroke)) {
            format.getOutline().setFill(new NoFill());
        } else if (strokeColor != null) {
            format.getOutline().setFill(new SolidFill(ColorSpec.of(parseColor(strokeColor))));
        }
        if (strokeWidth != null && !"none".equals(stroke)) {
            format.getOutline().setWeight(LengthParser.parse(strokeWidth));
        }
    }

    /** Puts the text properties (size, weight, style, colour) on the run properties. */
    public static void applyTextProperties(CategoryData text, RunProperties run) {
        if (text == null) {
            return;
        }
        if (text.containsKey("font-size")) {
            run.setSize(new FontSize((int) Math.round(LengthParser.parse(text.get("font-size")) * 100)));
        }
        if (text.containsKey("font-weight")) {
            run.set(1, text.get("font-weight").equals("bold"));
        }
        if (text.containsKey("font-style")) {
            run.set(7, text.get("font-style").equals("italic"));
        }
        if (text.containsKey("color")) {
            run.setFill(new SolidFill(ColorSpec.of(parseColor(text.get("color")))));
        }
    }

    /** The chart's axis of the dimension (0 category, 1 value, 2 series), or null. */
    public static AxisNode getAxis(ChartElement chart, int dimension) {
        Object id = chart.style().get(dimension);
        return id != null ? (AxisNode) chart.plotArea.axes.get((Integer) id) : null;
    }

    /** "#rrggbb" as an opaque colour. */
    static ArgbColor parseColor(String color) {
        int rgb = Integer.parseInt(StringUtil.trim('#', color), 16);
        return new ArgbColor(255, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }
}
