// Stand-in for an ad mediation adapter's GDT interstitial loader (ad SDK, not served).
package ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import android.util.SparseArray;

import java.util.function.Function;

public class InterstitialAdLoader {
    public Function<SparseArray<Object>, Object> callback;
    public InterstitialAdWrapper adWrapper;
    public UnifiedInterstitialAD ad;
}
