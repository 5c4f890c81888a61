// Stand-in for an ad mediation adapter's loaded video ad (ad SDK, not served).
package ads;

import android.util.SparseArray;

import java.util.function.Function;

public class VideoAdItem {
    public Function<SparseArray<Object>, Object> callback;

    public void notifyClicked() {
    }
}
