// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// colour step with one value (1.0 is 100 %).
package app.layout;

public abstract class ColorModifier extends ColorEffect implements Cloneable {
    public double value;

    @Override
    public ColorEffect copy() {
        try {
            return (ColorEffect) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && ((ColorModifier) other).getKind() == getKind() && ((ColorModifier) other).value == value;
    }

    @Override
    public int hashCode() {
        return getKind() ^ Double.hashCode(value);
    }
}
