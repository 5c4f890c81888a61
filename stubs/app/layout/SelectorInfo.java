// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// the cascade needs of a selector: the style sheet's origin, the specificity (ids 0x10000, classes
// and attributes 0x100, tags 1) and the pseudo-element it styles (0 the element, 1 ::before,
// 2 ::after).
package app.layout;

import java.util.Arrays;
import java.util.Locale;

public class SelectorInfo {
    /** HTML's attributes whose values selectors compare without case, in order. */
    private static final String[] CASE_INSENSITIVE_ATTRIBUTES = {"accept", "accept-charset", "align", "alink",
            "axis", "bgcolor", "charset", "checked", "clear", "codetype", "color", "compact", "declare", "defer",
            "dir", "direction", "disabled", "enctype", "face", "frame", "hreflang", "http-equiv", "lang",
            "language", "link", "media", "method", "multiple", "nohref", "noresize", "noshade", "nowrap",
            "readonly", "rel", "rev", "rules", "scope", "scrolling", "selected", "shape", "target", "text", "type",
            "valign", "valuetype", "vlink"};

    final Origin origin;
    final int specificity;
    final int pseudoKind;

    public SelectorInfo(Origin origin, int specificity, int pseudoKind) {
        this.origin = origin;
        this.specificity = specificity;
        this.pseudoKind = pseudoKind;
    }

    public Origin getOrigin() {
        return origin;
    }

    public static boolean isCaseInsensitiveAttribute(String name) {
        return Arrays.binarySearch(CASE_INSENSITIVE_ATTRIBUTES, name.toLowerCase(Locale.ROOT)) >= 0;
    }
}
