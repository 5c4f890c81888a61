// Stand-in for an AFM bounding box under renamed names (see AfmMetrics); kind tells its use.
package bounds;

public class BoxValue {
    public final int kind;
    public float lowerLeftX;
    public float lowerLeftY;
    public float upperRightX;
    public float upperRightY;

    public BoxValue(int kind) {
        this.kind = kind;
    }
}
