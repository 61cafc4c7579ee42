/*
 * Defines feedback outcomes keyed by short marker strings rather than numbers, plus a decoder that
 * reads them out of a raw frame string. getFromVal slices three fields at fixed positions and runs
 * each through ByteCodec.convert. It then picks a constant by checking the suppression field
 * first, then the frequency field, then the result field.
 */
package com.dradebex.hailiaosdk.constant;

import com.dradebex.hailiaosdk.util.ByteCodec;

public enum FkxxType21 {
    SUCCESS("Y", "发送成功"),
    FAIL("N", "发送失败"),
    SENDRETAIN("3", "发射被抑制"),
    LOWPOWER("2", "电量不足导致抑制"),
    ZDRETAIN("1", "用户机系统被抑制"),
    RETAINPASS("0", "抑制解除"),
    FREQ("0000", "发送频度未到");

    private String _value;
    private String _str;

    private FkxxType21(String value, String str) {
        this._value = value;
        this._str = str;
    }

    public static FkxxType21 getFromString(String str) {
        if (str == null)
            return null;
        // Matches the constant name such as "LOWPOWER", not the marker returned by value(); null
        // or unmatched text returns null.
        if (str.equals(SUCCESS.toString()))
            return SUCCESS;
        if (str.equals(FAIL.toString()))
            return FAIL;
        if (str.equals(LOWPOWER.toString()))
            return LOWPOWER;
        if (str.equals(SENDRETAIN.toString()))
            return SENDRETAIN;
        if (str.equals(FREQ.toString()))
            return FREQ;
        if (str.equals(ZDRETAIN.toString()))
            return ZDRETAIN;
        if (str.equals(RETAINPASS.toString()))
            return RETAINPASS;
        return null;
    }

    // Decodes the feedback fields at fixed offsets of the raw frame
    public static FkxxType21 getFromVal(String str) {
        // The input must be at least 42 characters long, since the widest slice ends at index 42;
        // shorter input makes substring throw.
        String fk = ByteCodec.convert(str.substring(30, 32));
        String result = ByteCodec.convert(str.substring(22, 24));
        String fkfrq = ByteCodec.convert(str.substring(34, 42));
        // A suppression marker of "1", "2" or "3" decides the outcome on its own, whatever the
        // other two fields hold; "0" and any other marker fall to default.
        switch (fk) {
            case "1":
                return ZDRETAIN;
            case "2":
                return LOWPOWER;
            case "3":
                return SENDRETAIN;
            default:
                // FREQ's value "0000" is the only frequency reading that lets the result field
                // decide: with it, result "Y" gives SUCCESS, "N" gives FAIL, and anything else
                // gives null. Any other frequency reading returns FREQ.
                if (fkfrq.equals(FREQ.value())) {
                    if (result.equals(SUCCESS.value()))
                        return SUCCESS;
                    if (result.equals(FAIL.value()))
                        return FAIL;
                } else return FREQ;
                break;
        }
        return null;
    }

    public String str() {
        return this._str;
    }

    public String value() {
        return this._value;
    }
}
