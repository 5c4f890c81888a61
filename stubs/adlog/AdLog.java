// Stand-in for the ad mediation adapters' log (ad SDK, not served): logs to logcat.
package adlog;

import android.util.Log;

public class AdLog {
    public static void log(String msg) {
        Log.d("AdLog", msg);
    }
}
