// Part of the document engine that app/layout comes from (library of unknown origin, not served): what
// rendering gives, a node of the render tree.
package app.codec;

public class RenderResult {
}
