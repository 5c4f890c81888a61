// Stand-in for utilcodex 1.31.1's internal ToastUtils cancel task (an int tag), handed to L_2.a: it
// cancels the toast shown last.
package com.blankj.utilcode.util;

public class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        O last = T.c == null ? null : T.c.get();
        if (last != null) {
            last.a.cancel();
        }
    }
}
