// Part of the document engine that app/layout comes from (library of unknown origin, not served): its
// units: whole numbers, and points as EMUs (12700 to the point).
package app.codec;

public class Units {
    /** To the nearest whole number, halves to the even one. */
    public static int roundToInt(double value) {
        return (int) Math.rint(value);
    }

    /** Points as EMUs. */
    public static int normalize(int points) {
        return points * 12700;
    }

    // Points as twips (20 to the point), to the nearest whole one.
    public static int toTwips(double points) {
        return (int) Math.round(points * 20);
    }
}
