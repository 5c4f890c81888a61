// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// brush that the renderer fills with: its transform (from the brush's space to the page) and, for brushes
// of more than one colour, its colours (ARGB).
package app.codec;

public abstract class FillBrush {
    public Transform transform;
    public int[] colors;

    /** The transform, made (the identity) on first use. */
    public Transform getTransform() {
        if (transform == null) {
            transform = new Transform();
        }
        return transform;
    }
}
