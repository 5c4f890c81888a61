// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// path that a list of segments belongs to.
package app.layout;

public abstract class PathRoot {
}
