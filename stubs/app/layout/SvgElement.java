// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// element of an SVG document: its tag, text, attributes, own style declarations and children; its
// width, height and viewBox read from its attributes (a missing or relative size is NaN), its computed
// style and markers set by SvgContext.applyStyles.
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public class SvgElement {
    public final String tagName;
    public final String text;
    public final HashMap<String, String> attributes;
    public final HashMap<String, String> declarations;
    public final ArrayList<SvgElement> childNodes = new ArrayList<>();
    private SvgElement parent;
    public ComputedStyle style;
    public MarkerSet markers = new MarkerSet(null, null);
    public SvgTypes.ViewBox viewBox;
    public float width;
    public float height;
    public HashMap<String, byte[]> imageData;

    /** The element, appended to the parent's children unless the parent is null. */
    public SvgElement(String tagName, String text, HashMap<String, String> attributes,
            HashMap<String, String> declarations, SvgElement parent) {
        this.tagName = tagName;
        this.text = text;
        this.attributes = attributes;
        this.declarations = declarations;
        this.parent = parent;
        if (parent != null) {
            parent.childNodes.add(this);
        }
        style = new ComputedStyle(declarations);
        width = (float) SvgAttributeReader.parseLength(attributes.get("width"), Double.NaN);
        height = (float) SvgAttributeReader.parseLength(attributes.get("height"), Double.NaN);
        String box = attributes.get("viewBox");
        if (box != null) {
            String[] numbers = box.trim().split("[\\s,]+");
            viewBox = new SvgTypes.ViewBox(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]),
                    Float.parseFloat(numbers[2]), Float.parseFloat(numbers[3]));
        }
    }

    /** The attribute's value (an XLink attribute answers for its plain name), else the default. */
    public String getAttributeValue(String name, String defaultValue) {
        String value = attributes.get(name);
        if (value == null) {
            value = attributes.get("xlink:" + name);
        }
        return value != null ? value : defaultValue;
    }

    public ArrayList<SvgElement> getChildElements() {
        return childNodes;
    }

    public SvgElement getParent() {
        return parent;
    }

    public boolean hasViewBox() {
        return viewBox != null;
    }

    /** A deep copy of this element for a use element, whose child the copy then is. */
    public SvgElement instantiate(SvgElement use) {
        SvgElement copy = new SvgElement(tagName, text, attributes, declarations, null);
        copy.parent = use;
        for (SvgElement child : childNodes) {
            copy.childNodes.add(child.instantiate(copy));
        }
        return copy;
    }

    public boolean isDisplayed() {
        return !"none".equals(style.getValue("display"));
    }

    /** Whether this is an svg element with no svg element around it. */
    public boolean isRoot() {
        for (SvgElement e = parent; e != null; e = e.parent) {
            if (e.isSvg()) {
                return false;
            }
        }
        return isSvg();
    }

    public boolean isSvg() {
        return "svg".equals(tagName);
    }

    /** Whether the element sets up a new viewport (svg, symbol). */
    public boolean isViewport() {
        return isSvg() || "symbol".equals(tagName);
    }
}
