// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// width and its type (1 auto, 2 fiftieths of a percent, 3 twentieths of a point).
package app.layout;

public class Length {
    public final int value;
    public final int type;

    public Length(int value, int type) {
        this.value = value;
        this.type = type;
    }
}
