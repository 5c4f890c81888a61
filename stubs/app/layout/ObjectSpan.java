// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// span of an embedded object (a picture, a shape).
package app.layout;

public abstract class ObjectSpan extends TextSpan {
}
