// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// node whose properties are computed through what it inherits.
package app.layout;

public interface PropertySource {
    Object getComputedProperty(int id);
}
