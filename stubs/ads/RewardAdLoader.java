// Stand-in for an ad mediation adapter's GDT ad loader (ad SDK, not served): the event callback.
package ads;

import android.util.SparseArray;

import java.util.function.Function;

public class RewardAdLoader {
    public Function<SparseArray<Object>, Object> callback;
}
