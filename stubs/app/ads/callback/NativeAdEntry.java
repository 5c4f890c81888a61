// Stand-in for an ad mediation adapter's loaded GDT native ad (ad SDK, not served); handler and
// eventRouter hold the callback objects that the two adapters attach.
package app.ads.callback;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import android.util.SparseArray;

import java.util.function.Function;

public class NativeAdEntry {
    public Function<SparseArray<Object>, Object> callback;
    public NativeUnifiedADData adData;
    public boolean exposed;
    public boolean released;
    public Object handler;
    public Object eventRouter;

    public void notifyClicked() {
    }
}
