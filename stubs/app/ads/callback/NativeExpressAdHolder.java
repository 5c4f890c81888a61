// Stand-in for an ad mediation adapter's express ad (ad SDK, not served).
package app.ads.callback;

import android.util.SparseArray;

import java.util.function.Function;

public class NativeExpressAdHolder {
    public Function<SparseArray<Object>, Object> callback;
}
