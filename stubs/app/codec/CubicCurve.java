// The path library's cubic curve (see PostScriptOutput): its start, two control points and end, each
// packed as in LineRun.
package app.codec;

public final class CubicCurve {

    public final long start;
    public final long control1;
    public final long control2;
    public final long end;

    public CubicCurve(long start, long control1, long control2, long end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }
}
