// Part of the document engine that app/layout comes from (library of unknown origin, not served): base
// of the shape effects; effects of one class and type are equal unless a subclass says more.
package app.layout;

public abstract class EffectBase implements Cloneable {
    public abstract Object cloneShallow();

    public abstract EffectBase copyEffect();

    public abstract int getEffectType();

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && ((EffectBase) other).getEffectType() == getEffectType();
    }

    @Override
    public int hashCode() {
        return getEffectType();
    }
}
