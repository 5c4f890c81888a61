// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// an entry of a CSS counter list.
package app.layout;

public class CounterEntry {
}
