package com.rendavio.nmbd.beidou;

import java.math.BigInteger;

/**
 * Decimal/hex conversions and the XOR check byte of Beidou 4.0 frames ($TXSQ and the like), as
 * used by Util.
 */
public class BdCommonMethod {

    /**
     * Decimal text to upper-case hex of exactly 2 x byteCount digits, e.g. ("17", 2) gives
     * "0011"; a wider value keeps its low bytes.
     */
    public static String castDcmStringToHexString(String dcm, int byteCount) {
        String hex = new BigInteger(dcm.trim()).toString(16).toUpperCase();
        int width = byteCount * 2;
        if (hex.length() > width) {
            return hex.substring(hex.length() - width);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * Unsigned value of hex text as decimal text, e.g. "0011" gives "17".
     */
    public static String castHexStringToDcmString(String hex) {
        if (hex == null || hex.length() == 0) {
            return "0";
        }
        return new BigInteger(hex, 16).toString();
    }

    /**
     * The frame with its check byte appended: the XOR of all its bytes, as two hex digits.
     */
    public static String getCheckCode(String hex) {
        int sum = 0;
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            sum ^= Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        String check = Integer.toHexString(sum).toUpperCase();
        return hex.toUpperCase() + (check.length() < 2 ? "0" + check : check);
    }
}
