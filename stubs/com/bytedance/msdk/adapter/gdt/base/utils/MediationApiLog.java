// Stand-in for the ad mediation SDK's GDT adapter log (ad SDK, not served): logs to logcat.
package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

public class MediationApiLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
