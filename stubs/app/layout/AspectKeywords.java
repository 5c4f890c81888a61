// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// preserveAspectRatio alignment keywords; SvgElements.elementNames holds them at positions 20 to 29.
package app.layout;

import app.codec.KeywordIndex;

public final class AspectKeywords {
    public static final KeywordIndex INDEX = SvgElements.elementNames;
}
