// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element that keeps a style of its own.
package app.layout;

public interface StyledElement {
}
