// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// style property's value as CSS text, and HTML length attributes read as CSS lengths.
package app.layout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleValue {
    public static final StyleValue CENTER = new StyleValue("center");
    public static final StyleValue MIDDLE = new StyleValue("middle");
    public static final StyleValue LEFT = new StyleValue("left");
    public static final StyleValue RIGHT = new StyleValue("right");
    private static final Pattern HTML_LENGTH = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?)(%?)");

    final String text;

    protected StyleValue(String text) {
        this.text = text;
    }

    /**
     * An HTML length attribute ("20", "50%"): its leading number, in pixels unless a percent sign
     * follows; null when it does not start with a number.
     */
    public static StyleValue parseLength(String attribute) {
        Matcher m = attribute == null ? null : HTML_LENGTH.matcher(attribute);
        if (m == null || !m.lookingAt()) {
            return null;
        }
        return new StyleValue(m.group(1) + (m.group(2).isEmpty() ? "px" : "%"));
    }

    @Override
    public String toString() {
        return text;
    }
}
