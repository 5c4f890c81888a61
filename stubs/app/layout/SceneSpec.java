// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// 3-D scene (camera and light) of text effects, which this renderer doesn't draw.
package app.layout;

public class SceneSpec {
}
