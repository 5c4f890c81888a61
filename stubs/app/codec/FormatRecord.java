// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// record that a format was read from; a format's copy gets a copy of it.
package app.codec;

public class FormatRecord implements Cloneable {
    @Override
    public FormatRecord clone() {
        try {
            return (FormatRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
