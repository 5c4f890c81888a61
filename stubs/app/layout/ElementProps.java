// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's non-visual properties: its info (name, title, description, auto-size) and the data behind it
// (embedded data for an object).
package app.layout;

public class ElementProps implements Cloneable {
    public ElementInfo info;
    public Object data;

    public ElementProps copy() {
        try {
            ElementProps copy = (ElementProps) clone();
            copy.info = info != null ? info.copy() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
