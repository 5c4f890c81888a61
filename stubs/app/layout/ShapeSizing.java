// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape's size limits: at most 1584 points (22 inches) a side, and the room that its paragraph's section
// gives it.
package app.layout;

public class ShapeSizing {
    /** The side in [0, 1584] when clamping, else as it is. */
    public static double clampSize(ShapeNode shape, double value, boolean clamp, String name) {
        return clamp ? Math.max(0, Math.min(1584, value)) : value;
    }

    /** The content area of the paragraph's section, or an empty size outside any section. */
    public static Size getAvailableSize(ShapeNode shape, Paragraph paragraph) {
        Section section = paragraph != null ? (Section) paragraph.getAncestor(2) : null;
        return section != null
                ? new Size(section.getPageSetup().getContentWidth(), section.getPageSetup().getContentHeight())
                : new Size();
    }
}
