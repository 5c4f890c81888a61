// Part of the document engine that app/layout comes from (library of unknown origin, not served): how
// numbers are written: the invariant culture's digits and signs.
package app.text;

import java.util.Locale;

public class FormatInfo {
    public final Locale locale;

    public FormatInfo(Locale locale) {
        this.locale = locale;
    }
}
