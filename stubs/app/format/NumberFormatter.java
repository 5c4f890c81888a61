// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// culture's number format; app.codec.Formats.invariant is the one that is the same in every locale.
package app.format;

public class NumberFormatter {
}
