// Stand-in for utilcodex 1.31.1's private ToastUtils state (DEFAULT_MAKER, sWeakToast, mIcons), which
// TaskRunner 9, a copy of its toast-show runnable, reads; the app's toasts use the real ToastUtils.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class T {
    public static final T b = new T();
    public static WeakReference<O> c;
    public final Drawable[] a = new Drawable[4];
}
