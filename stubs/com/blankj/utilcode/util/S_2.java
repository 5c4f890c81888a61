// Stand-in for utilcodex 1.31.1's private ToastUtils$SystemToast.
package com.blankj.utilcode.util;

public class S_2 extends O {
    public S_2(T maker) {
        super(maker);
    }
}
