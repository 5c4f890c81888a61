// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element with a DrawingML style: its style matrix reference and its style reference.
package app.layout;

public interface ShapeStyledElement {
    ShapeStyle getShapeStyle();

    StyleRef getStyleReference();
}
