// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// measure in one of the units that app.layout.Units lists.
package app.codec;

import app.layout.Units;

public class Dimension {
    public final double value;
    private final int unitType;

    public Dimension(double value, int unitType) {
        this.value = value;
        this.unitType = unitType;
    }

    public int getUnitType() {
        return unitType;
    }

    /** The same measure in twips (unit 7), the unit that every WordprocessingML reader takes. */
    public Dimension normalize() {
        return new Dimension(value * Units.factor(7) / Units.factor(unitType), 7);
    }
}
