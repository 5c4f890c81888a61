// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// part of a span that a line break splits off.
package app.layout;

public class SpanPart {
}
