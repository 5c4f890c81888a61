// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's content that holds the shape's fill.
package app.layout;

public interface FillHost {
    Fill getFill();

    void setFill(FillFormat fill);
}
