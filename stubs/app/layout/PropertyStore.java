// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's attributes by number.
package app.layout;

import java.util.HashMap;

public class PropertyStore {
    private final HashMap<Integer, Object> attributes = new HashMap<>();
    public boolean textBox;

    public Object getAttribute(int key) {
        return attributes.get(key);
    }

    public void setAttribute(int key, Object value) {
        attributes.put(key, value);
    }

    public boolean isTextBox() {
        return textBox;
    }
}
