/*
 * Parses the header block at the start of a MIME part into a MimeHeading. parseHeaders finds where
 * the block ends, splits it into header lines and passes each name/value pair to applyHeaderField,
 * which fills the heading from the recognized headers and their parameters. Content-Location
 * values and Content-Disposition filenames go through decodeEncodedWords, which uses
 * translateEncoded for each encoded word. The patterns are shared static fields, and parseHeaders
 * reuses the per-thread matcher of headerEndPattern. The switch cases rely on each name's position
 * in knownHeaderNames.
 */
package app.layout;

import app.codec.Base64;
import app.codec.NamedCharset;
import app.codec.DecodeBuffer;
import app.codec.GroupValue;
import app.codec.KeywordIndex;
import app.codec.MatchState;
import app.codec.MatcherThreadLocal;
import app.codec.RegexWrapper;
import app.codec.StringUtil;
import app.codec.TextAppender;
import app.codec.TextDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple MIME header parser.
 * <p>Normalizes input headers and parses well-known headers and parameters.
 */
public abstract class MimeHeaderParser {

    /**
     * Matches the blank line that ends the header block, or the end of the searched region when
     * there is no blank line.
     */
    public static final RegexWrapper headerEndPattern = new RegexWrapper(
            "\\r?\\n\\r?\\n|$", 0);

    // Line break not followed by whitespace, i.e. the start of the next header
    public static final RegexWrapper headerBreakPattern = new RegexWrapper(
            "\\r?\\n(?=\\S)", 0);

    /**
     * Separates a header name from its value and absorbs the whitespace around the colon.
     */
    public static final RegexWrapper colonPattern = new RegexWrapper(
            "\\s*:\\s*", 0);

    /**
     * A line break followed by a space or tab marks a folded continuation line; applyHeaderField
     * replaces each one with a single space.
     */
    public static final RegexWrapper foldingPattern = new RegexWrapper(
            "\\r?\\n[ \\t]", 0);

    /**
     * A slash or backslash with whitespace on at least one side, so "a \ b" becomes "a/b" in
     * decodeEncodedWords.
     */
    public static final RegexWrapper pathSeparatorPattern = new RegexWrapper(
            "\\s+[/\\\\]\\s*|[/\\\\]\\s+", 0);

    /**
     * Captures the leading token before whitespace or a semicolon; the match length is where the
     * parameter list starts.
     */
    public static final RegexWrapper mainValuePattern = new RegexWrapper(
            "\\A([^\\s;]+)\\s*;?\\s*", 0);

    /**
     * Group 1 is the parameter name. The value lands in group 2 (a quoted run without spaces),
     * group 3 (quoted text after an optional unquoted prefix) or group 4 (a bare token).
     * getHeaderValue checks them in that order.
     */
    public static final RegexWrapper parameterPattern = new RegexWrapper(
            "([^\\s=]+)\\s*=\\s*(?:\"([^\"\\s]+)\\s*|(?:(?:[^\"\\s]*\\s*\")([^\"]*)\"|([^\"\\s;]+)))\"?\\s*;?\\s*",
            32);

    /**
     * Captures charset, encoding letter and encoded text of a =?charset?X?text?= word. The pattern
     * also consumes the whitespace around it, so the space between two adjacent encoded words is
     * dropped.
     */
    public static final RegexWrapper encodedWordPattern = new RegexWrapper(
            "\\s*=\\?([^\\s\\(\\)<>@,;:\"/\\[\\]\\?\\.=]+)\\?([QqBb])\\?([^\\s\\?]*)\\?=\\s*", 0);

    /**
     * Matches only uppercase hex digits after '='.
     */
    public static final RegexWrapper hexEscapePattern = new RegexWrapper(
            "=([0-9A-F]{2})", 0);

    /**
     * The switches in applyHeaderField match on positions in this array, from 0 for content-type
     * to 14 for filename. Reordering or inserting names changes which case runs.
     */
    public static final KeywordIndex knownHeaderNames = new KeywordIndex(new String[]{
            "content-type", "content-transfer-encoding", "content-id",
            "content-location", "content-disposition", "boundary",
            "charset", "type", "name", "start", "related",
            "alternative", "signed", "attachment", "filename"
    });

    /**
     * Decodes encoded words (Base64 or quoted-printable) in a header value;
     * without them, turns =XX escapes into %XX.
     */
    public static String decodeEncodedWords(String value) {
        // Path separators are normalized first, so the encoded-word search runs on the rewritten
        // string.
        value = pathSeparatorPattern.replaceAll(value, "/");
        MatchState m = encodedWordPattern.match(value);
        if (!m.found) {
            // No encoded word is present, so each =XX escape becomes %XX instead.
            return hexEscapePattern.replaceAll(value, "%$1");
        }

        StringBuilder buffer = new StringBuilder();
        int offset = 0;
        do {
            Matcher matcher = m.matcher;
            // Copies the literal text between the previous encoded word and this one.
            buffer.append(value, offset, matcher.start());
            String cs = StringUtil.normalize((String) m.groups().get(1).value);
            String encoding = (String) m.groups().get(2).value;
            boolean base64 = "B".equals(encoding) || "b".equals(encoding);
            GroupValue data = m.groups().get(3);
            String translated = translateEncoded(cs, base64, data);
            TextAppender.appendTo(translated, buffer);
            // Start plus length is the end of this match, including any whitespace the pattern
            // consumed.
            offset = matcher.start() + m.matchLength();
            m = encodedWordPattern.findFrom(offset, value);
        } while (m.found);

        buffer.append(value, offset, value.length());
        return buffer.toString();
    }

    /**
     * Returns the empty string when the charset name is empty or unknown, so that encoded word
     * disappears from the output.
     */
    private static String translateEncoded(String iana, boolean base64, GroupValue data) {
        NamedCharset cs;
        if (iana.length() != 0) {
            try {
                cs = NamedCharset.lookup(iana);
            } catch (IllegalArgumentException unsupported) {
                cs = null;
            }
        } else {
            cs = null;
        }
        if (cs == null) {
            return "";
        }
        DecodeBuffer buffer = new DecodeBuffer(0);
        String text = (String) data.value;
        if (base64) {
            byte[] value = Base64.decode(text.substring(0, text.length()));
            buffer.write(value, 0, value.length);
        } else {
            QuotedPrintable.decodeInto(buffer, text, 0, text.length());
        }
        // The buffer is rewound after writing so the decoder reads from the first byte.
        buffer.seek(0L);
        return new TextDecoder(buffer, cs).decode();
    }

    /**
     * Strips enclosing angle brackets, if any, from a string; otherwise trims it.
     */
    public static String stripAngleBrackets(String input) {
        // For example, "<a@b>" gives "a@b", while " <a@b>" is only trimmed because its first
        // character is a space. Text inside brackets is not trimmed.
        String result;
        if (!StringUtil.hasText(input)) {
            result = "";
        } else if (input.charAt(0) == '<' && (input.charAt(input.length() - 1) == '>')) {
            result = input.substring(1, input.length() - 1);
        } else {
            result = StringUtil.trimWith(input, StringUtil.whitespaceChars);
        }
        return result;
    }

    /**
     * Retrieves header parameter value.
     */
    public static String getHeaderValue(MatchState m) {
        // The first present group wins. If none is present, the MimeFormatException is caught by
        // parseHeaders, which then marks the heading invalid.
        int[] indexes = {2, 3, 4};
        for (int idx : indexes) {
            GroupValue group = m.groups().get(idx);
            if (group.present) {
                return (String) group.value;
            }
        }
        throw new MimeFormatException("Malformed MIME heading value.");
    }

    /**
     * Splits normalized MIME headers into a MimeHeading instance
     * and populates parsed well-known headers.
     */
    public static MimeHeading parseHeaders(String input, int offset, int size, boolean strict) {
        // A zero size or a block that opens with a line break means there are no headers; the
        // result counts as valid but consumes nothing.
        if (size == 0 || offset < input.length() && (input.charAt(offset) == '\r' || input.charAt(offset) == '\n')) {
            MimeHeading empty = new MimeHeading(0);
            empty.valid = true;
            return empty;
        }
        MatchState m = (MatchState) ((MatcherThreadLocal) headerEndPattern.matchers).get();
        Matcher matcher = m.matcher;
        matcher.reset(input);
        // The region confines the search to this part, and offset + size must not exceed the input
        // length.
        matcher.region(offset, size + offset);
        m.found = matcher.find();
        int start = m.matcher.start();
        // The size is recomputed to span from offset through the end of the terminating blank
        // line. For example, "A: b\r\n\r\nbody" at offset 0 matches at 4 with length 4, giving
        // size 8.
        size = m.matchLength() + start - offset;
        MimeHeading heading = new MimeHeading(size);
        String block = StringUtil.trimWith(input.substring(offset, offset + size), StringUtil.whitespaceChars);

        // Splits only at line breaks not followed by whitespace, so folded lines stay with their
        // header.
        String[] headers = ((Pattern) headerBreakPattern.pattern).split(block);
        boolean valid = true;
        int validCount = 0;
        String errorMessage = "";
        for (String header : headers) {
            // A limit of 2 splits at the first colon only, so colons inside the value are kept.
            String[] parts = ((Pattern) colonPattern.pattern).split(header, 2);
            if (parts.length == 1) {
                // Lines without a colon are skipped and do not affect validity.
                continue;
            }
            if (parts.length < 2) {
                valid = false;
                break;
            }
            try {
                // Unrecognized header names return false and are not counted toward validity.
                if (applyHeaderField(parts[0], parts[1], heading)) {
                    validCount++;
                }
            } catch (MimeFormatException badValue) {
                errorMessage = badValue.getMessage();
                valid = false;
                break;
            }
        }
        // In non-strict mode, a bad value does not throw; the heading is returned with valid
        // false.
        if (!valid && strict) {
            throw new IllegalStateException("Unexpected format of MIME heading. " + errorMessage);
        }
        // At least one recognized header is required for the heading to be valid.
        heading.valid = valid && validCount > 0;
        return heading;
    }

    public static boolean applyHeaderField(String rawName, String header, MimeHeading sink) {
        header = foldingPattern.replaceAll(header, " ");
        MatchState m;
        // The normalized name is looked up in knownHeaderNames, and its index selects the case.
        String name = StringUtil.normalize(rawName);
        switch (knownHeaderNames.indexOf(name)) {
            case 0:// content-type
                m = mainValuePattern.match(header);
                if (!m.found) {
                    throw new MimeFormatException("Bad Content-Type declaration.");
                }
                String value = StringUtil.normalize((String) m.groups().get(1).value);
                sink.contentType = value;
                int kind;
                if (!StringUtil.startsWith(5, value, "multipart/")) {
                    kind = 0;
                } else {
                    // "multipart/" is 10 characters, so this looks up the subtype. For example,
                    // "multipart/related" gives index 10 and kind 1, while "multipart/mixed" is
                    // not listed and falls to kind 3.
                    switch (knownHeaderNames.indexOf(value.substring(10))) {
                        case 10:// related
                            kind = 1;
                            break;
                        case 11:// alternative
                            kind = 2;
                            break;
                        case 12:// signed
                            kind = 4;
                            break;
                        default:
                            kind = 3;
                            break;
                    }
                }
                sink.kind = kind;

                // Scans parameters after the main value and advances si by each match's length. A
                // repeated parameter overwrites the earlier one.
                for (int si = m.matchLength(); (m = parameterPattern.findFrom(si, header)).found; si += m.matchLength()) {
                    switch (knownHeaderNames.indexOf(StringUtil.normalize((String) m.groups().get(1).value))) {
                        case 5:// boundary
                            sink.boundary = getHeaderValue(m);
                            break;
                        case 6:// charset
                            sink.charset = StringUtil.normalize(getHeaderValue(m));
                            break;
                        case 7:// type
                            StringUtil.normalize(getHeaderValue(m));
                            break;
                        case 8:// name
                            sink.name = StringUtil.normalize(getHeaderValue(m));
                            break;
                        case 9:// start
                            sink.startParam = stripAngleBrackets(StringUtil.normalize(getHeaderValue(m)));
                            break;
                    }
                }
                // A multipart type with no boundary parameter cannot be split into parts, so the
                // header is rejected.
                if (sink.boundary.length() == 0 && sink.kind != 0) {
                    throw new MimeFormatException("Boundary is missing in MIME heading with multipart Content-Type.");
                }
                break;

            case 1:// content-transfer-encoding
                sink.transferEncoding = StringUtil.normalize(header);
                break;
            case 2:// content-id
                sink.contentId = stripAngleBrackets(header);
                break;
            case 3:// content-location
                // The length check keeps a lone quote character from being stripped as both the
                // opening and closing quote.
                if (header.length() > 1 && header.charAt(0) == '"' && header.charAt(header.length() - 1) == '"') {
                    header = header.substring(1, header.length() - 1);
                }
                // The decoded value and the unquoted raw value are both kept.
                sink.decodedLocation = MimeHeaderParser.decodeEncodedWords(header);
                sink.rawLocation = header;
                break;
            case 4:// content-disposition
                m = mainValuePattern.match(header);
                if (m.found) {
                    String disposition = StringUtil.normalize((String) m.groups().get(1).value);
                    switch (knownHeaderNames.indexOf(disposition)) {
                        case 13:// attachment
                            disposition = "attachment";
                            break;
                        default:
                            // Any value other than attachment, including unknown ones, is treated
                            // as inline.
                            disposition = "inline";
                            break;
                    }
                    sink.disposition = disposition;
                    // Only the filename parameter is used; it is decoded like Content-Location.
                    for (int si = m.matchLength(); (m = parameterPattern.findFrom(si, header)).found; si += m.matchLength()) {
                        switch (knownHeaderNames.indexOf(StringUtil.normalize((String) m.groups().get(1).value))) {
                            case 14:// filename
                                sink.filename = MimeHeaderParser.decodeEncodedWords(getHeaderValue(m));
                                break;
                        }
                    }
                }
                // Set even when no disposition token was found.
                sink.parsed = true;
                break;

            default:
                // Unrecognized headers are ignored, and false tells parseHeaders not to count
                // them.
                return false;
        }
        return true;
    }
}
