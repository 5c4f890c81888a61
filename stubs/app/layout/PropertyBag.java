// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// properties by number. A number that the bag does not hold is read from its defaults.
package app.layout;

import java.util.HashMap;

public class PropertyBag implements PropertyReader {
    public final HashMap<Integer, Object> values = new HashMap<>();
    public StyleSource defaults;

    public void set(int key, Object value) {
        values.put(key, value);
    }

    public Object getValue(int key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return defaults != null ? defaults.getProperties().getValue(key) : null;
    }

    public void remove(int key) {
        values.remove(key);
    }

    /** A bag of its own with the same values and the same defaults. */
    public PropertyBag copy() {
        PropertyBag copy = new PropertyBag();
        copy.values.putAll(values);
        copy.defaults = defaults;
        return copy;
    }

    // The properties of an ODF chart style: its own attributes, then its parents', then the
    // chart defaults.
    public StyleAttributes source;

    public PropertyBag() {
    }

    public PropertyBag(StyleAttributes source) {
        this.source = source;
        defaults = ChartUtil.DEFAULTS;
    }

    @Override
    public Object getProperty(int key) {
        Object value = source != null ? source.get(key) : null;
        return value != null ? value : getValue(key);
    }

    /** Whether the chart is drawn in three dimensions. */
    public boolean isStacked() {
        return (Boolean) getProperty(ChartUtil.THREE_DIMENSIONAL);
    }
}
