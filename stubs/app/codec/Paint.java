// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// fill paints with: one ARGB colour. A paint with no alpha is empty: it draws nothing.
package app.codec;

public class Paint {
    public final int argb;

    public Paint(int argb) {
        this.argb = argb;
    }

    public boolean isEmpty() {
        return argb >>> 24 == 0;
    }
}
