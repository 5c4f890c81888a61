// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// SVG <marker> element, drawn where a shape's subpath starts or ends (SvgElements' marker; the
// Marker tag interface is all that it shares with other markers).
package app.layout;

import app.codec.DataUtils;
import app.codec.GroupNode;
import app.codec.Transform;

public class SvgMarker implements Marker {
    private final SvgContext context;
    private final SvgElement element;

    public SvgMarker(SvgContext context, SvgElement element) {
        this.context = context;
        this.element = element;
    }

    /**
     * A group that draws the marker's content with its refX, refY at the segment's start (from) or end
     * (to): turned along the segment when orient is auto (else by orient's angle), and scaled by the
     * stroke width unless markerUnits is userSpaceOnUse.
     */
    public GroupNode place(long from, long to, float strokeWidth, boolean atStart) {
        float x0 = Float.intBitsToFloat((int) from);
        float y0 = DataUtils.highFloat(from);
        float x1 = Float.intBitsToFloat((int) to);
        float y1 = DataUtils.highFloat(to);
        Transform transform = new Transform();
        transform.translate(atStart ? x0 : x1, atStart ? y0 : y1);
        String orient = element.getAttributeValue("orient", "0");
        float angle;
        if (orient.startsWith("auto")) {
            angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
            angle += atStart && orient.equals("auto-start-reverse") ? 180 : 0;
        } else {
            angle = SvgAttributeReader.readFloat(context, element, "orient", 0);
        }
        transform.matrix.preRotate(angle);
        if (!"userSpaceOnUse".equals(element.getAttributeValue("markerUnits", null))) {
            transform.scale(strokeWidth, strokeWidth);
        }
        transform.translate(-SvgAttributeReader.readFloat(context, element, "refX", 0),
                -SvgAttributeReader.readFloat(context, element, "refY", 0));
        GroupNode group = context.pushGroup(false);
        group.transform = transform;
        for (Object child : element.getChildElements()) {
            SvgElements.processElement(context, (SvgElement) child);
        }
        context.popGroup();
        return group;
    }
}
