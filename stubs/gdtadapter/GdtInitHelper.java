// Stand-in for an ad mediation adapter's GDT init helper (ad SDK, not served).
package gdtadapter;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtInitHelper {
    public InitConfig initConfig;

    public static class InitConfig {
        public Function<SparseArray<Object>, Object> initCallback;

        public Function<SparseArray<Object>, Object> getInitCallback() {
            return initCallback;
        }
    }
}
