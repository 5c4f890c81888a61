// Stand-in for utilcodex 1.31.1's private ToastUtils$AbsToast: a system Toast, the maker, its view.
package com.blankj.utilcode.util;

import android.view.View;
import android.widget.Toast;

public abstract class O {
    public Toast a;
    public T b;
    public View c;

    public O(T maker) {
        b = maker;
        a = new Toast(Utils.getApp());
    }

    public void c() {
    }

    public void d() {
        a.show();
    }
}
