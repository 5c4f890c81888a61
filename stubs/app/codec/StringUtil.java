// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// string helpers. Comparison modes count in StringComparison order: 0 culture, 1 culture ignoring
// case, 2 invariant, 3 invariant ignoring case, 4 ordinal, 5 ordinal ignoring case.
package app.codec;

import java.text.Collator;
import java.util.Locale;
import java.util.Objects;

public class StringUtil {
    public static final char[] whitespaceChars = {' ', '\t', '\n', '\u000B', '\f', '\r', '\u0085', '\u00A0',
            '\u2028', '\u2029', '\u3000'};

    public static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    /** Trimmed and in lower case, as names and keywords are compared. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /** The string without the given characters at either end. */
    public static String trimWith(String s, char[] chars) {
        int start = 0;
        int end = s.length();
        while (start < end && contains(chars, s.charAt(start))) {
            start++;
        }
        while (end > start && contains(chars, s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    public static String trim(char c, String s) {
        return trimWith(s, new char[]{c});
    }

    private static boolean contains(char[] chars, char c) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWith(int mode, String s, String prefix) {
        return s.regionMatches((mode & 1) != 0, 0, prefix, 0, prefix.length());
    }

    /** Puts each argument, as its text (none for null), in place of {0}, {1}, ... */
    public static String format(String pattern, Object... args) {
        for (int i = 0; i < args.length; i++) {
            pattern = pattern.replace("{" + i + "}", args[i] == null ? "" : args[i].toString());
        }
        return pattern;
    }

    /** The value of a hex digit, or -1 for any other character. */
    public static int hexDigitValue(char c) {
        return c >= '0' && c <= '9' ? c - '0'
                : c >= 'a' && c <= 'f' ? c - 'a' + 10
                : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
    }

    /** Compares up to length characters of text from index with the start of other. */
    public static int compareOrdinal(int index, boolean ignoreCase, int length, String text, String other) {
        String a = part(text, index, length);
        String b = part(other, 0, length);
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    public static int compareInvariant(int index, boolean ignoreCase, int length, String text, String other) {
        return collate(Collator.getInstance(Locale.ROOT), index, ignoreCase, length, text, other);
    }

    public static int compareCurrentCulture(int index, boolean ignoreCase, int length, String text, String other) {
        return collate(Collator.getInstance(), index, ignoreCase, length, text, other);
    }

    private static int collate(Collator collator, int index, boolean ignoreCase, int length, String text,
            String other) {
        collator.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
        return collator.compare(part(text, index, length), part(other, 0, length));
    }

    private static String part(String s, int index, int length) {
        return s.substring(index, Math.min(s.length(), index + length));
    }

    // CSS names and attribute values.
    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static boolean matchesAttributeValue(String actual, String expected, boolean ignoreCase) {
        return ignoreCase ? actual.equalsIgnoreCase(expected) : actual.equals(expected);
    }

    // Used by SvgElements, FormTextField and PlaceholderNode.

    /** Logs the message, {0} replaced by the argument. */
    public static void warn(String pattern, String argument) {
        android.util.Log.w("app.layout", format(pattern, argument));
    }

    /**
     * Splits at any of the separators into at most max parts (the last keeps the rest). Options as
     * .NET's StringSplitOptions: 1 drops empty parts, 2 trims each part.
     */
    public static String[] split(String s, char[] separators, int max, int options) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            boolean last = parts.size() == max - 1;
            if (i == s.length() || !last && contains(separators, s.charAt(i))) {
                String part = s.substring(start, last ? s.length() : i);
                part = (options & 2) != 0 ? part.trim() : part;
                if ((options & 1) == 0 || !part.isEmpty()) {
                    parts.add(part);
                }
                if (last) {
                    break;
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    /** Whether the character is written right to left (Hebrew, Arabic and the like). */
    public static boolean isRtl(char c) {
        byte direction = Character.getDirectionality(c);
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /** Whether the regular expression (java.util.regex flags) is found in the text. */
    public static boolean matches(int flags, String text, String regex) {
        return java.util.regex.Pattern.compile(regex, flags).matcher(text).find();
    }

    public static String repeat(char c, int count) {
        return String.valueOf(c).repeat(count);
    }

    // Cell text, resources and byte streams.
    /** OOXML's escapes of control characters in cell text, each beside the character that it stands for. */
    public static final String[] ESCAPE_TABLE = {"_x0009_", "\t", "_x000A_", "\n", "_x000D_", "\r"};

    public static String[] split(char separator, String s) {
        return split(s, new char[]{separator}, Integer.MAX_VALUE, 0);
    }

    /** The text with each escape of the table (escape, character, escape, ...) in its character's place. */
    public static String unescape(String s, String[] table) {
        for (int i = 0; i < table.length; i += 2) {
            s = s.replace(table[i], table[i + 1]);
        }
        return s;
    }

    /** The resource of that (namespace-qualified) name, from beside the anchor class. */
    public static DecodeBuffer openResource(String name, Class<?> anchor) {
        return app.layout.Resources.DEFAULT.open(name, anchor);
    }

    /** Writes the text as UTF-8 at the buffer's position. */
    public static void write(String text, DecodeBuffer buffer) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        buffer.write(bytes, 0, bytes.length);
    }

    /** All of the buffer's bytes, from its start. */
    public static byte[] toByteArray(DecodeBuffer buffer) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        buffer.seek(0);
        for (int n; (n = buffer.read(chunk, 0, chunk.length)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    // The OfficeArt reader's log lines, blank text, character removal and checks.
    /** Logs the message, {0} replaced by the number ({0:x4}: as four hex digits). */
    public static void warn(String pattern, int argument) {
        warn(pattern.replace("{0:x4}", String.format("%04x", argument)), String.valueOf(argument));
    }

    public static void warn(String message) {
        warn(message, "");
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isSpaceChar(char c) {
        return Character.isSpaceChar(c);
    }

    /** The text without the count characters from the index. */
    public static String remove(int index, int count, String s) {
        return s.substring(0, index) + s.substring(index + count);
    }

    /** Refuses two texts that are equal (odd comparison modes ignore case). */
    public static void assertNotEquals(int mode, String a, String b) {
        if ((mode & 1) != 0 ? a.equalsIgnoreCase(b) : a.equals(b)) {
            throw new IllegalArgumentException("'" + a + "' is not allowed here");
        }
    }

    /** Refuses two texts that differ. */
    public static void checkEqual(String expected, String actual) {
        if (!Objects.equals(expected, actual)) {
            throw new IllegalStateException("Expected '" + expected + "' but found '" + actual + "'");
        }
    }

    // The DOC writer's string and flag helpers.
    public static String concat(String first, String second) {
        return first.concat(second);
    }

    /** The flags with the mask's bits set or cleared. */
    public static int setBit(int flags, int mask, boolean on) {
        return on ? flags | mask : flags & ~mask;
    }
}
