// Stand-in for utilcodex 1.31.1's internal UtilsBridge call that TaskRunner 9 makes first (cancel the
// previous toast); a_2 is its argument.
package com.blankj.utilcode.util;

public class L_2 {
    public static void a(a_2 task) {
    }
}
