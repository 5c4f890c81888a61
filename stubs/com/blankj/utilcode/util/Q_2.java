// Stand-in for utilcodex 1.31.1's private ToastUtils$WindowManagerToast (window type or maker).
package com.blankj.utilcode.util;

public class Q_2 extends O {
    public int type;

    public Q_2(int type) {
        super(T.b);
        this.type = type;
    }

    public Q_2(T maker, int type) {
        super(maker);
        this.type = type;
    }

    public void a() {
        a.cancel();
    }
}
