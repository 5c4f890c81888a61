// Part of the document engine that app/layout comes from (library of unknown origin, not served): one
// CSS declaration: a property name, its value, and whether it is !important.
package app.layout;

public class Declaration {
    final String name;
    public final PropertyValue value;
    final boolean important;

    public Declaration(String name, PropertyValue value, boolean important) {
        this.name = name;
        this.value = value;
        this.important = important;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + ": " + value + (important ? " !important" : "");
    }
}
