// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// owns a fill: the shape whose properties hold it.
package app.layout;

public interface PropertyOwner {
}
