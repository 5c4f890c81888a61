// The path library's line run (see PostScriptOutput): points joined by straight lines, each packed in a
// long (x as float bits in the low 32 bits, y in the high 32).
package app.codec;

public final class LineRun {

    public final Points points;

    public LineRun(long... points) {
        this.points = new Points(points);
    }

    /** Packed points: count of them, get(i) the i-th. */
    public static final class Points {
        private final long[] points;
        public final int count;

        Points(long[] points) {
            this.points = points;
            count = points.length;
        }

        public long get(int index) {
            return points[index];
        }
    }
}
