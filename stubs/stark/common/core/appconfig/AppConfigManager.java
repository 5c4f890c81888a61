// Stand-in for the maker's remote app config: ads are off.
package stark.common.core.appconfig;

import android.app.Activity;

public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdDisabled(Activity activity) {
        return true;
    }

    public boolean isAdEnabled() {
        return false;
    }
}
