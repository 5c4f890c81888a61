// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape with text (element type 0, or 8 for a text box): its preset geometry and its text body's
// properties (defaults until its body data is made), with its own (empty) non-visual properties.
package app.layout;

public class TextElement extends ElementBase {
    private final int type;
    public TextBodyData bodyData;
    public PresetGeometry geometry = new PresetGeometry("rect");

    public TextElement(int type) {
        this.type = type;
        this.textProps = new ElementProps();
    }

    @Override
    public int getType() {
        return type;
    }

    public PresetGeometry getPresetGeometry() {
        return geometry;
    }

    public TextBodyProps getBodyProps() {
        return bodyData != null ? bodyData.props : new TextBodyProps();
    }
}
