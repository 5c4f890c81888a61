// Stand-in for the maker's video-editor kit's GIF result screen.
package com.stark.ve.gif;

import android.app.Activity;

public class ShowGifActivity {
    public static void start(Activity activity, String path) {
    }

    public static void startForRet(Activity activity, String path, int requestCode) {
    }
}
