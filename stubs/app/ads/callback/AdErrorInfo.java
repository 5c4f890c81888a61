// Stand-in for the ad mediation SDK's error wrapper (ad SDK, not served).
package app.ads.callback;

import com.qq.e.comm.util.AdError;

public class AdErrorInfo {
    public final AdError error;

    public AdErrorInfo(AdError error) {
        this.error = error;
    }
}
