// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// step of a render path's subpath: a MoveTo or a CurveTo (lines are straight cubic curves).
package app.codec;

public abstract class Segment {
}
