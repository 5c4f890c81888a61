// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// renderer's stroke that a DrawingML line format gives: its paint and width (EMU), compound stops,
// caps (0 flat, 1 square, 2 round), join (0 miter, 1 bevel, 2 round), inset, second width, dash
// pattern (in line widths; null for solid) and arrow heads. Not app.layout.StrokeStyle, the border.
package app.codec;

import app.layout.LineEnd;

public class StrokeStyle {
    public final Paint paint;
    public final float width;
    public float[] compoundStops;
    public int startCap;
    public int endCap;
    public int dashCap;
    public int join;
    public int inset;
    public float secondaryWidth;
    public float[] dashPattern;
    public final Arrows arrows = new Arrows();

    public StrokeStyle(Paint paint, float width) {
        this.paint = paint;
        this.width = width;
    }

    /** The line's ends, drawn in proportion to scale (the line's width in points). */
    public static class Arrows {
        public int capStyle;
        public float scale;
        public LineEnd head;
        public LineEnd tail;
    }
}
