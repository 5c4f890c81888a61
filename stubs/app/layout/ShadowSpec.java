// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// text shadow: its distance and blur (thousandths of a point) and direction (degrees, 90 down).
package app.layout;

public class ShadowSpec {
    public float distance;
    public float direction;
    public float blur;

    public boolean isEmpty() {
        return distance == 0 && blur == 0;
    }
}
