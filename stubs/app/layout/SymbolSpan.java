// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// span of a symbol character.
package app.layout;

public abstract class SymbolSpan extends TextSpan {
}
