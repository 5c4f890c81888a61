// Stand-in for the maker's splash-ad provider (ad SDK side, not served).
package v4;

import android.widget.FrameLayout;

import app.ads.callback.ValueSelectListener;
import stark.common.core.splash.ADBaseSplashActivity;

public interface SplashAdProvider {
    boolean isAvailable();

    void showSplash(ADBaseSplashActivity activity, FrameLayout container, String adCacheId, ValueSelectListener listener);
}
