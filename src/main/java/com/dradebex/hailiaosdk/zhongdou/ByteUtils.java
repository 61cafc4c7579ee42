/*
 * Static helpers that turn ints into big-endian byte arrays and hex strings into bytes. The two
 * hex parsers differ in padding and order: hexToBytes left-pads an odd string and returns the
 * bytes reversed, while hexToBytesRightPadded right-pads and keeps input order.
 */
package com.dradebex.hailiaosdk.zhongdou;

public class ByteUtils {


    /**
     * 将int转为高字节在前，低字节在后的byte数组
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < b.length; i++) {
            // Shifts of 24, 16, 8 and 0 put the high byte first; e.g. 0x01020304 gives 01 02 03
            // 04.
            b[i] = (byte) (n >>> 8 * (3 - i));
        }

        return b;
    }

    public static byte[] hexToBytes(String value) {
        int len = value.length();

        if (len % 2 != 0) {
            // A leading zero is added, so "abc" reads as 0x0A 0xBC.
            value = "0" + value;
            len = value.length();
        }

        // Empty input gives an empty array; any other even length gives len/2 bytes.
        byte[] bts = new byte[len >= 2 ? len / 2 : len];
        byte[] array = value.getBytes();
        for (int q = 0; q < value.length() / 2; q++) {
            // Each character maps as a digit, as a lowercase letter counted from 'a' plus 10, or
            // otherwise as counted from 'A' plus 10; the first of each pair is the high nibble.
            bts[q] = (byte) (((array[q * 2] < '0' || array[q * 2] > '9'
                    ? (array[q * 2] < 'a' || array[q * 2] > 'z'
                    ? array[q * 2] - 'A' : array[q * 2] - 'a') + 10 : array[q * 2] - '0') << 4) + (array[q * 2 + 1] < '0' || array[q * 2 + 1] > '9'
                    ? (array[q * 2 + 1] < 'a' || array[q * 2 + 1] > 'z'
                    ? array[q * 2 + 1] - 'A'
                    : array[q * 2 + 1] - 'a') + 10 : array[q * 2 + 1] - '0'));

        }
        // Returned least significant byte first: "0abc" becomes BC 0A.
        return reverseBytes(bts);
    }

    private static byte[] reverseBytes(byte[] value) {
        byte[] rt = new byte[value.length];
        int idx = value.length;
        for (int i = 0; i < value.length; i++) {
            rt[--idx] = value[i];
        }
        return rt;
    }

    public static byte[] shortToBytes(int n) {
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            // Only the low 16 bits are kept, high byte first: 0x12345 gives 23 45.
            b[i] = (byte) (n >>> 8 * (1 - i));
        }

        return b;
    }


    public static byte[] hexToBytesRightPadded(String value) {
        int len = value.length();

        if (len % 2 != 0) {
            // A trailing zero is added, so "abc" gives AB C0, in input order.
            value = value + "0";
            len = value.length();
        }

        byte[] bts = new byte[len >= 2 ? len / 2 : len];
        byte[] array = value.getBytes();
        for (int q = 0; q < value.length() / 2; q++) {
            bts[q] = (byte) (((array[q * 2] < '0' || array[q * 2] > '9'
                    ? (array[q * 2] < 'a' || array[q * 2] > 'z'
                    ? array[q * 2] - 'A' : array[q * 2] - 'a') + 10 : array[q * 2] - '0') << 4) + (array[q * 2 + 1] < '0' || array[q * 2 + 1] > '9'
                    ? (array[q * 2 + 1] < 'a' || array[q * 2 + 1] > 'z'
                    ? array[q * 2 + 1] - 'A'
                    : array[q * 2 + 1] - 'a') + 10 : array[q * 2 + 1] - '0'));

        }
        return bts;
    }
}
