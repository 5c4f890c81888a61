// Stand-in for an R8-outlined helper that the ad callbacks call (not in the served recyclerview):
// n puts the event code and the result class under the two given keys; C joins a text and a value.
package androidx.recyclerview.widget;

import android.util.SparseArray;

public class a_2 {
    public static void n(int code, SparseArray<Object> data, int codeKey, int classKey, Class<?> cls) {
        data.put(codeKey, code);
        data.put(classKey, cls);
    }

    public static String C(String text, Object value) {
        return text + value;
    }
}
