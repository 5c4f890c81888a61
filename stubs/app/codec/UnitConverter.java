// Part of the document engine that app/layout comes from (library of unknown origin, not served): unit
// conversions.
package app.codec;

import app.layout.Units;

public class UnitConverter {
    /** Points to EMU (12700 a point). */
    public static double pointsToEmu(double points) {
        return points * Units.factor(6) / Units.factor(2);
    }
}
