// Stand-in for utilcodex 1.31.1's internal ToastUtils cancel task (an int tag), handed to L_2.a.
package com.blankj.utilcode.util;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
