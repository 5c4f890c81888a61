// Part of the document engine that app/layout comes from (library of unknown origin, not served): what a
// shape's geometry builds for drawing.
package app.codec;

public abstract class ShapeResult {
}
