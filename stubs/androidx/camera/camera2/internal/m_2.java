// Stand-in for R8-outlined string and list helpers that the code calls under this name (not camera code):
// a(n, s) is the n-th character from the end, j(a, b, s) cuts a characters off the front and b off
// the end.
package androidx.camera.camera2.internal;

public class m_2 {
    public static char a(int fromEnd, String s) {
        return s.charAt(s.length() - fromEnd);
    }

    public static String j(int front, int back, String s) {
        return s.substring(front, s.length() - back);
    }

    /** The i-th item from the end of the list: 1 is the last. */
    public static Object f(int fromEnd, java.util.ArrayList list) {
        return list.get(list.size() - fromEnd);
    }

    /** Removes the item at the index. */
    public static Object A(int index, java.util.ArrayList list) {
        return list.remove(index);
    }
}
