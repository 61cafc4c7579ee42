// Stand-in for the NetEase NIM UIKit's StringUtil: string helpers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
