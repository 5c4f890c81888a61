// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shorthand CSS property that stands for a group of properties (border, margin, ...).
package app.layout;

public class PropertyGroup {
    final String name;

    private PropertyGroup(String name) {
        this.name = name;
    }

    public static PropertyGroup forName(String name) {
        return new PropertyGroup(name);
    }
}
