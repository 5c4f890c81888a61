// Stand-in for an ad mediation adapter's loaded banner (ad SDK, not served).
package ads;

import android.view.View;

import android.util.SparseArray;

import java.util.function.Function;

public class BannerAdWrapper {
    public Function<SparseArray<Object>, Object> callback;
    public View view;
}
