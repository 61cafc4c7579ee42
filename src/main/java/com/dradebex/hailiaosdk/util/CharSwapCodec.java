/*
 * Substitutes each character of a hex string with its partner in SwapTable. encode and decode run
 * the identical lookup, which undoes itself for uppercase digits because those pairs map to each
 * other.
 */
package com.dradebex.hailiaosdk.util;

import java.util.Map;

/**
 * 字符替换处理器
 * 按替换字典逐字符替换
 */
public class CharSwapCodec {

    private static final Map swapTable = new SwapTable();


    public CharSwapCodec() {
    }

    public static String encode(String hex) {
        String ret = "";
        for (int i = 0; i < hex.getBytes().length; ) {
            ret += swapTable.get(hex.substring(i, ++i));
        }
        return ret;
    }

    public static String decode(String hex) {
        String ret = "";
        for (int i = 0; i < hex.getBytes().length; ) {
            ret += swapTable.get(hex.substring(i, ++i));
        }
        return ret;
    }
}
