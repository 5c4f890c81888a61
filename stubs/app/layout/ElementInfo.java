// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element's name, title, description and whether it sizes itself to its text.
package app.layout;

public class ElementInfo implements Cloneable {
    public String name = "";
    public String title = "";
    public String description = "";
    public boolean autoSize;

    public ElementInfo copy() {
        try {
            return (ElementInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
