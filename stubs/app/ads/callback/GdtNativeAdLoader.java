// Stand-in for an ad mediation adapter's GDT native loader (ad SDK, not served).
package app.ads.callback;

import com.qq.e.comm.util.AdError;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtNativeAdLoader {
    public Function<SparseArray<Object>, Object> loadCallback;

    public static void notifyLoadFailed(GdtNativeAdLoader loader, AdError error) {
    }
}
