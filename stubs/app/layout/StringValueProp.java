// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// hyperlink property: its address (name and suffix, joined as a path) and its key (display text).
package app.layout;

public class StringValueProp extends RawProperty {
    public final String name;
    public final String suffix;
    public final String key;

    public StringValueProp(int id, String name, String suffix, String key) {
        super(id, 0);
        this.name = name;
        this.suffix = suffix;
        this.key = key;
    }
}
