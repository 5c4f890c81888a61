// Stand-in for an ad mediation adapter's loaded native ad (ad SDK, not served).
package ads;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import android.util.SparseArray;

import java.util.function.Function;

import holder.ValueHolder;

public class NativeAdItem {
    public Function<SparseArray<Object>, Object> callback;
    public boolean reported;
    public ValueHolder holder;
    public NativeUnifiedADData adData;

    public void notifyClicked() {
    }
}
