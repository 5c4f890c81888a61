// Stand-in for an ad mediation adapter's GDT interstitial loader (ad SDK, not served).
package app.ads.callback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import android.util.SparseArray;

import java.util.function.Function;

public class InterstitialAdHolder {
    public Function<SparseArray<Object>, Object> callback;
    public InterstitialAdEntry entry;
    public UnifiedInterstitialAD ad;
}
