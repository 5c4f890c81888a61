// Part of the document engine that app/layout comes from (library of unknown origin, not served): base
// of the style attributes; one that is read-only refuses changes.
package app.layout;

public abstract class StyleBase {
    public boolean readOnly;

    public void ensureMutable() {
        if (readOnly) {
            throw new IllegalStateException("The attribute is read-only.");
        }
    }
}
