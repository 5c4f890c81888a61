// Stand-in for utilcodex 1.31.1's internal permission-request delegate of UtilsTransActivity.
package com.blankj.utilcode.util;

public class r_2 {
}
