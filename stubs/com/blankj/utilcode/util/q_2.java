// Stand-in for utilcodex 1.31.1's internal permission-rationale answer (ShouldRequest's callback).
package com.blankj.utilcode.util;

public interface q_2 {
    void onPermissionResult(boolean granted);
}
