// Stand-in for utilcodex 1.31.1's internal UtilsBridge call that TaskRunner 9 makes first: runs the
// task (a_2, the cancel of the previous toast) on the main thread.
package com.blankj.utilcode.util;

public class L_2 {
    public static void a(a_2 task) {
        ThreadUtils.runOnUiThread(task);
    }
}
