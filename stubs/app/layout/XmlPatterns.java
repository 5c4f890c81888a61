// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// characters that XML 1.0 does not allow.
package app.layout;

import app.codec.RegexWrapper;

public class XmlPatterns {
    public static final RegexWrapper pattern =
            new RegexWrapper("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]", 0);
}
