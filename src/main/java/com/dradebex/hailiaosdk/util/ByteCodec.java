package com.dradebex.hailiaosdk.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;

/**
 * Hex, decimal and checksum helpers for the card protocols. Hex text is always upper case, two
 * characters per byte, because incoming frames are matched against upper-case literals such as
 * "2456455258" and "0D0A". Decimal values travel as Strings.
 */
public class ByteCodec {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final Charset ASCII = Charset.forName("ISO-8859-1");
    private static final String GBK = "GBK";
    /**
     * Byte that ends a variable-length field in server replies (see readIntAt).
     */
    private static final String FIELD_END = "00";

    // ---------------------------------------------------------------- hex <-> bytes

    /**
     * "0AFF" gives {0x0A, 0xFF}. Lower-case digits are accepted; an odd length drops the last
     * digit.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.toUpperCase();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static byte[] toBytes(String hex) {
        return hexToBytes(hex);
    }

    /**
     * {0x0A, 0xFF} gives "0AFF".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String toHex(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String bytes2hex(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return toHexString(bytes);
    }

    // ---------------------------------------------------------------- checksums

    /**
     * XOR of the characters of a text sentence, skipping the leading '$', as two upper-case hex
     * digits. "$CCDWA,0000000,V,1,L,,0,,,0" gives "65".
     */
    public static String checksum(String sentence) {
        int start = sentence.startsWith("$") ? 1 : 0;
        int sum = 0;
        for (int i = start; i < sentence.length(); i++) {
            sum ^= sentence.charAt(i);
        }
        return toHex2(sum & 0xFF);
    }

    /**
     * Checksum used by H3 terminals for received $BDTXR sentences: the XOR is taken over the GBK
     * bytes of the sentence after '$' (message text there may be Chinese). For plain ASCII it
     * equals checksum.
     */
    public static String checksumH3(String sentence) {
        int start = sentence.startsWith("$") ? 1 : 0;
        byte[] bytes;
        try {
            bytes = sentence.substring(start).getBytes(GBK);
        } catch (UnsupportedEncodingException e) {
            bytes = sentence.substring(start).getBytes();
        }
        int sum = 0;
        for (byte b : bytes) {
            sum ^= b;
        }
        return toHex2(sum & 0xFF);
    }

    /**
     * Returns the hex frame with the XOR of all its bytes appended as one more byte, e.g.
     * "2449434A43000C00000000" gives "2449434A43000C000000002B".
     */
    public static String appendChecksum(String hex) {
        byte[] bytes = hexToBytes(hex);
        int sum = 0;
        for (byte b : bytes) {
            sum ^= b;
        }
        return hex.toUpperCase() + toHex2(sum & 0xFF);
    }

    public static String checksumHex(String hex) {
        return appendChecksum(hex);
    }

    // ---------------------------------------------------------------- decimal -> fixed-width hex

    /**
     * Decimal text to hex of exactly 2 x bytes digits; a negative value is written in two's
     * complement and a value too wide keeps its low bytes. ("17", 2) gives "0011".
     */
    public static String decimalToHex(String decimal, int bytes) {
        BigInteger value = new BigInteger(decimal.trim());
        int width = bytes * 2;
        if (value.signum() < 0) {
            value = value.add(BigInteger.ONE.shiftLeft(bytes * 8));
        }
        String hex = value.toString(16).toUpperCase();
        if (hex.length() > width) {
            return hex.substring(hex.length() - width);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    public static String padHex(String decimal, int bytes) {
        return decimalToHex(decimal, bytes);
    }

    public static String formatHex(String decimal, int bytes) {
        return decimalToHex(decimal, bytes);
    }

    public static String toHex(String decimal, int bytes) {
        return decimalToHex(decimal, bytes);
    }

    public static String toPaddedHex(String decimal, int bytes) {
        return decimalToHex(decimal, bytes);
    }

    // ---------------------------------------------------------------- hex -> decimal

    /**
     * Unsigned value of the hex text as decimal text: "00FF" gives "255"; empty gives "0".
     */
    public static String hexToDecimal(String hex) {
        if (hex == null || hex.length() == 0) {
            return "0";
        }
        return new BigInteger(hex, 16).toString();
    }

    public static String parseHex(String hex) {
        return hexToDecimal(hex);
    }

    public static String parseHexField(String hex) {
        return hexToDecimal(hex);
    }

    /**
     * Unsigned value divided by 10^scale, as plain decimal text: ("45D964B8", 7) gives
     * "117.2000000".
     */
    public static String hexToDecimalScaled(String hex, int scale) {
        return new BigDecimal(new BigInteger(hexToDecimal(hex))).movePointLeft(scale).toPlainString();
    }

    public static String toDecimalString(String hex, int scale) {
        return hexToDecimalScaled(hex, scale);
    }

    /**
     * Eight binary digits per byte, most significant bit first: "05" gives "00000101".
     */
    public static String hexToBinary(String hex) {
        String bin = new BigInteger(hex, 16).toString(2);
        int width = hex.length() * 4;
        StringBuilder sb = new StringBuilder();
        for (int i = bin.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(bin).toString();
    }

    /**
     * Time bytes stored as BCD, rendered digit for digit: {0x26, 0x01, 0x31, 0x12, 0x00, 0x05}
     * gives "260131120005" (yyMMddHHmmss).
     */
    public static String bytesToDecimal(byte[] bytes) {
        return toHexString(bytes);
    }

    /**
     * A 4.0 $DWXX coordinate: degrees, minutes, seconds and tenths of a second, one byte each,
     * returned as decimal degrees.
     */
    public static String parseCoordinate(String hex) {
        int degree = Integer.parseInt(hex.substring(0, 2), 16);
        int minute = Integer.parseInt(hex.substring(2, 4), 16);
        int second = Integer.parseInt(hex.substring(4, 6), 16);
        int tenth = Integer.parseInt(hex.substring(6, 8), 16);
        double value = degree + minute / 60.0 + (second + tenth / 10.0) / 3600.0;
        return String.valueOf(CommonUtils2.round(value, 7));
    }

    /**
     * Position (in hex characters) of the byte that ends the field starting at index: the next
     * FIELD_END byte at or after index, on a byte boundary. An empty field (the end byte right at
     * index) gives 0; no end byte gives null.
     */
    public static Integer readIntAt(String hex, int index) {
        for (int i = index; i + 2 <= hex.length(); i += 2) {
            if (hex.substring(i, i + 2).equals(FIELD_END)) {
                return i == index ? 0 : i;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- hex <-> text

    /**
     * One character per byte (protocol text): "2442444943" gives "$BDIC".
     */
    public static String hexToAscii(String hex) {
        return new String(hexToBytes(hex), ASCII);
    }

    public static String hexToString(String hex) {
        return hexToAscii(hex);
    }

    public static String convert(String hex) {
        return hexToAscii(hex);
    }

    /**
     * GBK text (names, message bodies).
     */
    public static String hexToText(String hex) {
        try {
            return new String(hexToBytes(hex), GBK);
        } catch (UnsupportedEncodingException e) {
            return hexToAscii(hex);
        }
    }

    /**
     * Text encoded as GBK, in hex: "北" gives "B1B1".
     */
    public static String textToHex(String text) {
        if (text == null) {
            return "";
        }
        try {
            return toHexString(text.getBytes(GBK));
        } catch (UnsupportedEncodingException e) {
            return toHexString(text.getBytes());
        }
    }

    // ---------------------------------------------------------------- misc

    /**
     * A Beidou card number: one to seven digits.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        return cardNumber != null && cardNumber.matches("\\d{1,7}");
    }

    /**
     * A 2.1 text frame is complete once its CR LF has arrived.
     */
    public static boolean hasCompleteFrame(String hexBuffer) {
        return hexBuffer != null && hexBuffer.contains("0D0A");
    }

    /**
     * Payload of a 4.0 $SJXX frame: year (2 bytes), month, day, hour, minute, second, as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String parseSjxxContent(String payloadHex) {
        int year = Integer.parseInt(payloadHex.substring(0, 4), 16);
        int month = Integer.parseInt(payloadHex.substring(4, 6), 16);
        int day = Integer.parseInt(payloadHex.substring(6, 8), 16);
        int hour = Integer.parseInt(payloadHex.substring(8, 10), 16);
        int minute = Integer.parseInt(payloadHex.substring(10, 12), 16);
        int second = Integer.parseInt(payloadHex.substring(12, 14), 16);
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * A 2.1 $BDZDA sentence (hex of the whole frame), laid out as NMEA ZDA:
     * "$BDZDA,hhmmss.ss,dd,mm,yyyy,..*hh". Gives "yyyy-MM-dd HH:mm:ss"; a sentence with fewer
     * fields gives its field text as it is.
     */
    public static String parseZdaContent(String frameHex) {
        String text = hexToAscii(frameHex.substring(frameHex.indexOf("2442445A4441")));
        String body = text.substring(text.indexOf(",") + 1);
        if (body.contains("*")) {
            body = body.substring(0, body.indexOf("*"));
        }
        String[] fields = body.split(",", -1);
        if (fields.length < 4 || fields[0].length() < 6) {
            return body;
        }
        String time = fields[0];
        return fields[3] + "-" + fields[2] + "-" + fields[1] + " "
                + time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
    }

    private static String toHex2(int value) {
        return "" + HEX[(value >> 4) & 0x0F] + HEX[value & 0x0F];
    }
}
