// Part of the document engine that app/layout comes from (library of unknown origin, not served): points
// and EMUs (12700 to the point).
package common;

public class Units {
    public static float toEmu(float points) {
        return points * 12700;
    }
}
