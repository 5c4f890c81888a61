// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// value of a WordprocessingML element: nil, or set here, or inherited from a style. Each kind of
// value copies itself and attaches itself to the element that a Polymorph.Context targets.
package app.layout;

public abstract class ElementValue implements Cloneable {
    public boolean nil;
    public boolean inherited;

    public boolean isInherited() {
        return inherited;
    }

    public abstract Object copyInstance();

    public abstract ElementValue deepCopy();

    public abstract int getKind();

    public abstract void attachTo(Polymorph.Context polymorphContext);
}
