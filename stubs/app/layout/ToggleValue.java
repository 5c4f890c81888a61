// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// attribute that is switched on or off.
package app.layout;

public class ToggleValue {
    public static final ToggleValue on = new ToggleValue();
    public static final ToggleValue off = new ToggleValue();
}
