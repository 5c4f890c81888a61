// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// rotation in degrees.
package app.layout;

public final class Rotation {
    private final double degrees;

    private Rotation(double degrees) {
        this.degrees = degrees;
    }

    public static Rotation of(double degrees) {
        return new Rotation(degrees);
    }

    public double degrees() {
        return degrees;
    }
}
