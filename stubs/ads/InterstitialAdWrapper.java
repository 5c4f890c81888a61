// Stand-in for an ad mediation adapter's loaded interstitial (ad SDK, not served).
package ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import android.util.SparseArray;

import java.util.function.Function;

public class InterstitialAdWrapper {
    public Function<SparseArray<Object>, Object> callback;
    public UnifiedInterstitialAD ad;
}
