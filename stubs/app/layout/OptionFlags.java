// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// property of option bits (a picture's flags; 0x8: its link is to a file).
package app.layout;

public class OptionFlags extends RawProperty {
    public final int value;

    public OptionFlags(int id, int value) {
        super(id, value);
        this.value = value;
    }
}
