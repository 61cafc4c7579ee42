/*
 * Defines four card levels, each carrying a number from 1 to 4 and a display label, with one
 * lookup by constant name and one by number.
 */
package com.dradebex.hailiaosdk.constant;

public enum CardType {
    LEVEL_1(1, "一级卡"),
    LEVEL_2(2, "二级卡"),
    LEVEL_3(3, "三级卡"),
    LEVEL_4(4, "四级卡");

    private int _value;
    private String _str;

    CardType(int i, String str) {
        this._value = i;
        this._str = str;
    }

    /**
     * Compares against toString, which is the constant name such as "LEVEL_2", not the label from
     * str(); null or any other text yields null.
     */
    public static CardType getFromString(String str) {
        if (str == null)
            return null;
        if (str.equals(LEVEL_1.toString()))
            return LEVEL_1;
        if (str.equals(LEVEL_2.toString()))
            return LEVEL_2;
        if (str.equals(LEVEL_3.toString()))
            return LEVEL_3;
        if (str.equals(LEVEL_4.toString()))
            return LEVEL_4;
        return null;
    }

    public static CardType getFromVal(Integer value) {
        if (value == null)
            return null;
        // The Integer is unboxed for ==, so this compares numbers: getFromVal(3) returns LEVEL_3,
        // while 0 or 5 returns null.
        if (value == LEVEL_1.value())
            return LEVEL_1;
        if (value == LEVEL_2.value())
            return LEVEL_2;
        if (value == LEVEL_3.value())
            return LEVEL_3;
        if (value == LEVEL_4.value())
            return LEVEL_4;
        return null;
    }

    public String str() {
        return this._str;
    }

    public int value() {
        return this._value;
    }
}
