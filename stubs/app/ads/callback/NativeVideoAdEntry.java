// Stand-in for an ad mediation adapter's video ad (ad SDK, not served).
package app.ads.callback;

import android.util.SparseArray;

import java.util.function.Function;

public class NativeVideoAdEntry {
    public Function<SparseArray<Object>, Object> callback;

    public void notifyClick() {
    }
}
