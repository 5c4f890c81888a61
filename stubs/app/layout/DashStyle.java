// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// line's dash.
package app.layout;

import app.codec.StrokeStyle;

public abstract class DashStyle implements Cloneable {
    public abstract void applyTo(StrokeStyle stroke);

    public abstract int getKind();

    public DashStyle copy() {
        try {
            return (DashStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
