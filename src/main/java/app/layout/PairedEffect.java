/*
 * Effect of type 11 carrying two color transforms. copyEffect copies the object shallowly and then
 * gives each non-null transform its own copy, while equals and hashCode both use both transforms.
 */
package app.layout;

import app.codec.DataUtils;

/**
 * Effect of type 11 holding a pair of color transforms.
 */
public final class PairedEffect extends EffectBase {
    public ColorTransform first;
    public ColorTransform second;

    @Override
    public final Object cloneShallow() {
        try { return super.clone(); }
        catch (CloneNotSupportedException ex) { throw new IllegalStateException(ex); }
    }

    @Override
    public final EffectBase copyEffect() {
        // Copying shallowly first keeps the base-class fields; without the copy calls below, the
        // original and the copy would share the transforms.
        PairedEffect copy = (PairedEffect) cloneShallow();
        if (first  != null) copy.first  = first.copy();
        if (second != null) copy.second = second.copy();
        return copy;
    }

    @Override
    public final int getEffectType() { return 11; }

    @Override
    public final boolean equals(Object other) {
        if (!super.equals(other)) return false;
        PairedEffect otherObj = (PairedEffect) other;
        return DataUtils.objectsEqual(otherObj.first,  first)
            && DataUtils.objectsEqual(otherObj.second, second);
    }

    @Override
    public final int hashCode() {
        // XOR does not depend on order, so swapping first and second leaves the hash unchanged.
        int hash = getEffectType();
        if (first  != null) hash ^= first.hashCode();
        if (second != null) hash ^= second.hashCode();
        return hash;
    }
}
