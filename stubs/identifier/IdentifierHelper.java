// Stand-in for a device-identifier SDK's statistics helper (vendor SDK, not served): the counters and
// the id that TaskRunner 21 reports.
package identifier;

import android.content.Context;

public class IdentifierHelper {
    public static int oaidFirst, oaidSecond, oaidThird, oaidFourth;
    public static int vaidFirst, vaidSecond, vaidThird, vaidFourth;
    public static int aaidFirst, aaidSecond, aaidThird, aaidFourth;
    public static Holder holder;

    public static String computeId(IdentifierHelper helper, int first, int second, int third, int fourth) {
        return first + "," + second + "," + third + "," + fourth;
    }

    public static class Holder {
        public Context context;
    }
}
