// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// parser of CSS declarations ("name: value; ..."): names in lower case, !important noted, values
// split into lengths, colours (#rgb, #rrggbb, rgb(), CSS 2.1's named colours) and keywords.
package app.layout;

import app.codec.RgbColor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeclarationParser {
    private static final Pattern IMPORTANT = Pattern.compile("!\\s*important\\s*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern NUMBER = Pattern.compile("([+-]?(?:\\d+\\.?\\d*|\\.\\d+))([a-z%]*)");
    private static final Pattern RGB = Pattern.compile("rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)");
    private static final String[] COLOR_NAMES = {"black", "silver", "gray", "white", "maroon", "red", "purple",
            "fuchsia", "green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua", "orange"};
    private static final int[] COLOR_VALUES = {0x000000, 0xc0c0c0, 0x808080, 0xffffff, 0x800000, 0xff0000,
            0x800080, 0xff00ff, 0x008000, 0x00ff00, 0x808000, 0xffff00, 0x000080, 0x0000ff, 0x008080, 0x00ffff,
            0xffa500};

    final int format;
    final Object owner;

    /** format and owner say what the text comes from; every format reads declarations alike. */
    public DeclarationParser(int format, Object owner) {
        this.format = format;
        this.owner = owner;
    }

    /**
     * The declarations in order, a later one of a name in place of an earlier; malformed ones are
     * skipped. The flag is the caller's: declarations are read alike either way.
     */
    public Style parse(CssText css, boolean flag) {
        DeclarationBuilder builder = new DeclarationBuilder();
        for (String part : split(css.text, false)) {
            int colon = part.indexOf(':');
            String name = colon < 0 ? "" : part.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = part.substring(colon + 1).trim();
            Matcher important = IMPORTANT.matcher(value);
            boolean isImportant = important.find();
            if (isImportant) {
                value = value.substring(0, important.start()).trim();
            }
            if (name.isEmpty() || value.isEmpty()) {
                continue;
            }
            PropertyValue terms = new PropertyValue();
            for (String token : split(value, true)) {
                terms.values.add(term(token));
            }
            builder.add(new Declaration(name, terms, isImportant));
        }
        return builder.build();
    }

    /** Splits at semicolons, or (for a value) at white space and commas, keeping each comma; never inside quotes or parentheses. */
    private static ArrayList<String> split(String text, boolean value) {
        ArrayList<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for (char c : (text + ";").toCharArray()) {
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '(' || c == ')') {
                depth += c == '(' ? 1 : -1;
            } else if (depth == 0 && (c == ';' || value && (c == ',' || Character.isWhitespace(c)))) {
                if (part.toString().trim().length() > 0) {
                    parts.add(part.toString().trim());
                }
                if (c == ',') {
                    parts.add(",");
                }
                part.setLength(0);
                continue;
            }
            part.append(c);
        }
        return parts;
    }

    private static CssValue term(String token) {
        String lower = token.toLowerCase(Locale.ROOT);
        Matcher number = NUMBER.matcher(lower);
        int unit = number.matches() ? Arrays.asList(LengthValue.UNITS).indexOf(number.group(2)) : -1;
        if (unit >= 0) {
            return new LengthValue(Double.parseDouble(number.group(1)), unit);
        }
        Matcher rgb = RGB.matcher(lower);
        int named = Arrays.asList(COLOR_NAMES).indexOf(lower);
        if (lower.matches("#([0-9a-f]{3}){1,2}")) {
            return color(Integer.parseInt(lower.length() == 4 ? lower.replaceAll("#(.)(.)(.)", "$1$1$2$2$3$3") : lower.substring(1), 16));
        } else if (rgb.matches()) {
            int red = Math.min(255, Integer.parseInt(rgb.group(1)));
            int green = Math.min(255, Integer.parseInt(rgb.group(2)));
            return color(red << 16 | green << 8 | Math.min(255, Integer.parseInt(rgb.group(3))));
        }
        return named >= 0 ? color(COLOR_VALUES[named]) : new Keyword(token);
    }

    private static ColorTerm color(int rgb) {
        return new ColorTerm(new RgbColor(0xFF000000 | rgb));
    }
}
