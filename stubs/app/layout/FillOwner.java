// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// owns a fill and takes a new one.
package app.layout;

public interface FillOwner extends PropertyOwner {
    void setFill(FillFormat fill);
}
