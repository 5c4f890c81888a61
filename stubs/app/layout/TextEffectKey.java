// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// key of a span style's text effect in its context's cache.
package app.layout;

public class TextEffectKey {
    public SpanStyle style;

    @Override
    public boolean equals(Object other) {
        return other instanceof TextEffectKey && ((TextEffectKey) other).style == style;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(style);
    }
}
