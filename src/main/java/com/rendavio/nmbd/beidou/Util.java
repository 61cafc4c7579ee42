/*
 * Converts between text, GBK bytes and upper-case hex strings, and uses those conversions to build
 * outgoing message frames and read incoming ones. parseToHex encodes message text to GBK hex twice
 * and wraps it with card numbers and length fields through BdCommonMethod. parseHex reverses this
 * for one frame type by slicing fixed hex offsets and decoding twice. Frames are handled as hex
 * strings, two characters per byte, so each offset in parseHex is a byte offset times two.
 */
package com.rendavio.nmbd.beidou;

public class Util {
    /**
     * 汉字按GBK编码转成16进制字符串
     */
    public static final String castHanziStringToHexString(String str) {
        // Returns "" when encoding fails; an empty str also ends here, because castBytesToString
        // throws on an empty array and the catch swallows it.
        String ret = "";
        try {
            byte[] bs = str.getBytes("gbk");
            ret = castBytesToString(bs);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 16进制字符串按GBK解码成汉字
     */
    public static final String castHexStringToHanziString(String str) {
        byte[] bs = castHexStringToByte(str);
        String ret = null;
        try {
            // Returns null on any failure, including a null str, where bs is null and the String
            // constructor throws.
            ret = new String(bs, "gbk");
        } catch (Exception e) {

        }
        return ret;
    }


    /**
     * 字节数组转化成16进制字符串
     */
    public static final String castBytesToString(byte[] by) {
        int length = by.length;

        String ret = null;
        // Casting a negative byte to char sign-extends it, so byte -91 gives char 0xFFA5 and hex
        // "ffa5", and keeping the last two digits leaves "a5"; byte 5 gives "5", padded to "05".
        for (int i = 0; i < length; i++) {
            // 整型转成十六进制
            String ht = Integer
                    .toHexString((int) ((char) by[i]));

            // 超过两位取末两位，不足两位前面加零凑齐两位
            if (ht.length() > 2) {
                ht = ht.substring(ht.length() - 2);
            } else if (ht.length() < 2) {
                ht = "0" + ht;
            }

            //拼接
            if (i == 0) {
                //第一次
                ret = ht;
            } else {
                ret = ret + ht;
            }
        }

        // On an empty array ret is still null here, so this throws a NullPointerException.
        return ret.toUpperCase();
    }

    /**
     * 批量Hex转字节
     */
    public static final byte[] castHexStringToByte(String hex) {
        if (hex == null) {
            return null;
        }
        // Two hex characters make one byte; an odd length throws at charAt(i + 1) on the last
        // pair.
        byte[] bts = new byte[hex.length() / 2];
        int     length = hex.length();
        for (int i = 0, j = 0; i < length; i += 2, j++) {

            char c1 = hex.charAt(i),
                    c2 = hex.charAt(i + 1);

            int c1bt = castCharToHexByte((char) (byte) c1), c2bt = castCharToHexByte((char) (byte) c2);

            // Only each character's low 4 bits survive: for "A5", 10 << 4 is 0xA0 and '5' gives
            // 0x35 & 0x0F = 5, so b is 0xA5; a digit in the high position has its ASCII code
            // shifted past the byte, so '5' gives 0x350, cast to 0x50.
            byte b1 = (byte) (c1bt << 4),
                    b2 = (byte) (c2bt & 0x0F);

            byte b = (byte) (b1 + b2);
            bts[j] = b;

        }

        return bts;
    }


    /**
     * 根据数据生成Hex数据
     */
    public static String parseToHex(String fromCardNumber, String toCardNumber, String content) throws Exception {
        // The content field is "A4" plus the text encoded to GBK hex twice: content "A" gives
        // "41", then the characters of "41" give "3431", so contentStr is "A43431".
        String contentStr = "A4";
        //内容按GBK两次转成16进制
        contentStr += castHanziStringToHexString(castHanziStringToHexString(content));

        // len is the content byte count, 3 in that example; the length field carries len * 8 = 24,
        // which parseHex divides by 8 again, and the total length adds 18, of which 17 are the
        // fixed fields built below.
        int    len            = contentStr.length() / 2;
        String contentLenStr  = BdCommonMethod.castDcmStringToHexString(String.valueOf(len * 8), 2);
        String startStr       = "2454585351";
        String totalLenStr    = BdCommonMethod.castDcmStringToHexString(String.valueOf(len + 18), 2);//这个长度是总长度
        String fromCardStr    = BdCommonMethod.castDcmStringToHexString(fromCardNumber, 3);//发送卡号
        String toCardStr      = BdCommonMethod.castDcmStringToHexString(toCardNumber, 3);//接收卡号
        String ddcontentStr   = "46" + toCardStr + contentLenStr + "00" + contentStr;
        String checkCodeInput = startStr + totalLenStr + fromCardStr + ddcontentStr;
        // The whole concatenated frame goes to getCheckCode, and its result is what send() writes.
        return BdCommonMethod.getCheckCode(checkCodeInput);
    }

    /**
     * 解析十六进制指令码
     */
    public static String parseHex(String contentStr) throws Exception {
        //判断是什么类型
        String typeString = contentStr.substring(0, 10);
        // Offsets count hex characters, two per byte: the type is bytes 0-4 and the receiving card
        // bytes 7-9; for the message type, the sending card is bytes 11-13, the length field bytes
        // 16-17 and the content starts at byte 18.
        String receivCard = BdCommonMethod.castHexStringToDcmString(contentStr.substring(14, 20));
        //ASCII解释：$TXXX
        if (typeString.equals("2454585858"))//$TXXX通讯信息
        {
            String sendCardStr     = contentStr.substring(22, 28);
            String contentLenStr   = contentStr.substring(32, 36);
            // A length field of 24 gives 3 bytes and 6 characters, so the content is substring(36,
            // 42).
            int    contentLenBytes = Integer.valueOf(BdCommonMethod.castHexStringToDcmString(contentLenStr)) / 8;//获取内容byte长度
            int    contentLenChar  = contentLenBytes * 2;//获取内容字符串长度
            System.out.println(contentStr.length());
            System.out.println(36);
            System.out.println(contentLenChar);
            String contentStr1 = contentStr.substring(36, 36 + contentLenChar);

            //处理得到的数据
            // Seven digits, as the app writes card numbers: 0x07F693 gives "0521875".
            String sendCard = String.format("%07d", Integer.parseInt(BdCommonMethod.castHexStringToDcmString(sendCardStr)));
            System.out.println("发送卡:" + sendCard);
            System.out.println("接收卡:" + receivCard);
            System.out.println("内容:" + Util.castHexStringToHanziString(Util.castHexStringToHanziString(contentStr1)));

            // Decoding twice reverses parseToHex's double encoding; when "A4" appears anywhere in
            // the content, the first two characters are dropped, which removes the marker
            // parseToHex puts in front.
            return "发送卡:" + sendCard + "接收卡:" + receivCard + "内容:" + Util.castHexStringToHanziString(Util.castHexStringToHanziString(contentStr1.contains("A4") ? contentStr1.substring(2) : contentStr1));
        }
        //ASCII译解：$FKXX
        else if (typeString.equals("24464B5858"))//$FKXX用户机反馈信息
        {
            //处理得到的数据
            byte b[] = castHexStringToByte(contentStr);
            // Bytes 11-14 of the feedback frame select one of three fixed messages; any other
            // value still reports a plain success.
            byte bs[] = new byte[]{b[11], b[12], b[13], b[14]};
            String response = castBytesToString(bs);
            if (response.equals("44575351")) {
                System.out.println("反馈信息：定位申请发送成功");
                return "反馈信息：定位申请发送成功";
            } else if (response.equals("54585351")) {
                System.out.println("反馈信息：通信申请发送成功");
                return "反馈信息：通信申请发送成功";
            } else {
                System.out.println("反馈信息：发送成功");
                return "反馈信息：发送成功";
            }
        }
        // Any other frame type yields "", which receive() still passes to the received callback.
        return "";
    }


    /**
     * 字符转16进制byte
     * 数字字符返回其ASCII码，调用方只用到其低4位
     */
    private static final byte castCharToHexByte(char b)
    {

        // For a non-hex character the -1 below is not checked by castHexStringToByte and becomes
        // nibble 0xF in either position.
        if ((b >= '0') && (b <= '9')) {
            return (byte) b;
        } else if ((b >= 'A') && (b <= 'F')) {
            return (byte) (b - 'A' + 10);
        } else if ((b >= 'a') && (b <= 'f')) {
            return (byte) (b - 'a' + 10);
        } else {
            return -1;
        }

    }

}
