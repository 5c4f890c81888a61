// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// store of a shape's or a format's properties by number.
package app.layout;

import java.util.HashMap;

public class PropertyStore {
    final HashMap<Integer, Object> properties = new HashMap<>();
    public boolean textBox;

    public Object getProperty(int key) {
        return properties.get(key);
    }

    public Object getAttribute(int key) {
        return properties.get(key);
    }

    public void setAttribute(int key, Object value) {
        properties.put(key, value);
    }

    public boolean isTextBox() {
        return textBox;
    }
}
