// Stand-in for an ad mediation adapter's GDT ad (ad SDK, not served): its event callback.
package gdtadapter;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtFullVideoAd {
    public Function<SparseArray<Object>, Object> mGMAd;
}
