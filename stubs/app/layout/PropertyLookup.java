// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// property values by number.
package app.layout;

public interface PropertyLookup {
    Object getValue(int id);
}
