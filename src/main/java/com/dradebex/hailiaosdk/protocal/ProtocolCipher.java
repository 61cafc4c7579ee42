package com.dradebex.hailiaosdk.protocal;

public class ProtocolCipher {
    static private String key = "123456";
    static private boolean enabled = true;

    static public String transform(String data) {
        try {
            if (data.equals("000000000000000000000000")) {
                return "000000000000000000000000";
            }
            if (!enabled) {
                return data;
            }

            String buff = "";
            String buff_2_1 = data.substring(0, 4);
            String buff_2_2 = data.substring(4, 8);
            String buff_2_3 = data.substring(8, 14);
            String buff_2_4 = data.substring(14, 18);
            String buff_2_5 = data.substring(18, 24);
            buff = buff_2_1 + buff_2_4 + buff_2_3 + buff_2_2 + buff_2_5;
            data = buff;
            buff = "";
            buff_2_1 = data.substring(0, 6);
            buff_2_2 = data.substring(6, 12);
            buff_2_3 = data.substring(12, 18);
            buff_2_4 = data.substring(18, 24);
            buff_2_1 = subtractKey(buff_2_1);
            buff_2_2 = subtractKey(buff_2_2);
            buff_2_3 = subtractKey(buff_2_3);
            buff_2_4 = subtractKey(buff_2_4);
            buff = buff_2_1 + buff_2_2 + buff_2_3 + buff_2_4;

            return buff;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static public String buildCode(String bdNumber, String num, boolean encrypt) {
        String buff = "";

        if (num.length() < 7) {
            num = "0" + num;
        }

        String buff_1 = "0000";
        buff_1 = buff_1 + bdNumber + num + "90";

        if (!encrypt) {
            enabled = false;
            buff = "0000";
            buff = buff +  bdNumber + num + "00";
            return buff;
        }

        enabled = true;
        String buff_2_1 = buff_1.substring(0, 6);
        String buff_2_2 = buff_1.substring(6, 12);
        String buff_2_3 = buff_1.substring(12, 18);
        String buff_2_4 = buff_1.substring(18, 24);
        buff_2_1 = addKey(buff_2_1);
        buff_2_2 = addKey(buff_2_2);
        buff_2_3 = addKey(buff_2_3);
        buff_2_4 = addKey(buff_2_4);
        buff_1 = buff_2_1 + buff_2_2 + buff_2_3 + buff_2_4;

        buff_2_1 = buff_1.substring(0, 4);
        buff_2_2 = buff_1.substring(4, 8);
        buff_2_3 = buff_1.substring(8, 14);
        buff_2_4 = buff_1.substring(14, 18);
        String buff_2_5 = buff_1.substring(18, 24);
        buff_1 = buff_2_1 + buff_2_4 + buff_2_3 + buff_2_2 + buff_2_5;

        buff = buff_1;

        return buff;
    }

    static private String addKey(String string) {
        String fin = "";

        for (int i = 0; i < 6; i++) {
            String a = string.substring(i, i + 1);
            String b = key.substring(i, i + 1);
            a = Integer.toHexString(Integer.parseInt(a, 16) + Integer.parseInt(b, 16)).toUpperCase();
            fin = fin + a;
        }

        return fin;
    }

    static private String subtractKey(String string) {
        String fin = "";

        for (int i = 0; i < 6; i++) {
            String a = string.substring(i, i + 1);
            String b = key.substring(i, i + 1);
            a = Integer.toHexString(Integer.parseInt(a, 16) - Integer.parseInt(b, 16)).toUpperCase();
            fin = fin + a;
        }

        return fin;
    }
}
