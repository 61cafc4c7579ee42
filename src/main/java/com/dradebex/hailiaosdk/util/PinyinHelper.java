package com.dradebex.hailiaosdk.util;

/**
 * 取拼音首字母（联系人搜索）
 */
public class PinyinHelper {

    /**
     * 每个汉字取拼音首字母，其余字符原样保留，如 "北斗a1" 得 "bda1"
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = ContactHelper.getInstance().toPinyin(c);
            sb.append(pinyin != null && pinyin.length() > 0 ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }
}
