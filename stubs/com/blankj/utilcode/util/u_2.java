// Stand-in for utilcodex 1.31.1's private PermissionUtils state: the running request (j_3) and its
// permissions (f_3).
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    public static u_2 j_3;
    public List<String> f_3 = new ArrayList<>();
}
