// The path library's line run (see o1_2): points joined by straight lines, each packed in a long
// (x as float bits in the low 32 bits, y in the high 32).
package app.codec;

public final class k7 {

    public final Points a;

    public k7(long... points) {
        a = new Points(points);
    }

    /** Packed points: b of them, d(i) the i-th. */
    public static final class Points {
        private final long[] points;
        public final int b;

        Points(long[] points) {
            this.points = points;
            b = points.length;
        }

        public long d(int index) {
            return points[index];
        }
    }
}
