// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// SVG markers drawn at the start and the end of a shape's subpaths (null where there is none).
package app.layout;

public class MarkerSet {
    public final SvgMarker start;
    public final SvgMarker end;

    public MarkerSet(SvgMarker start, SvgMarker end) {
        this.start = start;
        this.end = end;
    }
}
