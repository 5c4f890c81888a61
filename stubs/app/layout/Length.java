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

    // The table layout's reads, in points and percents.
    public static final Length AUTO = new Length(0, 1);

    public static Length fixed(double points) {
        return new Length((int) Math.round(points * 20), 3);
    }

    public static Length percent(double percent) {
        return new Length((int) Math.round(percent * 50), 2);
    }

    /** Points, or a percent. */
    public double getValue() {
        return type == 2 ? value / 50.0 : value / 20.0;
    }

    public boolean hasValue() {
        return value > 0;
    }

    public boolean isAuto() {
        return type == 1;
    }

    public boolean isPercent() {
        return type == 2;
    }

    public boolean isFixed() {
        return type == 3;
    }
}
