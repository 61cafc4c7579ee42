/*
 * Ranks signal quality in three steps, each pairing a display label with a number that grows with
 * strength: BDSIGNAL_BAD is 0, BDSIGNAL_WEAK 1 and BDSIGNAL_GOOD 2, so value() can be compared
 * numerically.
 */
package com.dradebex.hailiaosdk.constant;

public enum BdSignalType {
    BDSIGNAL_BAD("没信号", 0),
    BDSIGNAL_WEAK("信号弱", 1),
    BDSIGNAL_GOOD("信号好", 2);

    private String _str;
    private int _value;

    BdSignalType(String str, int value) {
        this._str = str;
        this._value = value;
    }

    public String str() {
        return this._str;
    }

    public int value() {
        return this._value;
    }
}
