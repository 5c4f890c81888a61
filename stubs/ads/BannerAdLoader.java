// Stand-in for an ad mediation adapter's GDT banner loader (ad SDK, not served).
package ads;

import android.view.View;

import com.qq.e.comm.util.AdError;

import android.util.SparseArray;

import java.util.function.Function;

public class BannerAdLoader {
    public Function<SparseArray<Object>, Object> callback;
    public BannerAdWrapper bannerAd;
    public View bannerView;

    public static void notifyError(BannerAdLoader loader, AdError error) {
    }
}
