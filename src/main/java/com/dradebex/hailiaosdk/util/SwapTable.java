/*
 * Lookup table for CharSwapCodec: each uppercase hex digit maps to a partner that maps back to it,
 * and lowercase a–f map one way to the same targets as their uppercase forms.
 */
package com.dradebex.hailiaosdk.util;

import java.util.HashMap;

/**
 * 替换字典
 */
final class SwapTable extends HashMap{
    SwapTable() {
        put("1","B");
        put("B","1");
        put("2","C");
        put("C","2");
        put("3","0");
        put("0","3");
        put("4","E");
        put("E","4");
        put("5","D");
        put("D","5");
        put("6","9");
        put("9","6");
        put("7","F");
        put("F","7");
        put("8","A");
        put("A","8");
        put("a","8");
        put("b","1");
        put("c","2");
        put("d","5");
        put("e","4");
        put("f","7");
    }
}
