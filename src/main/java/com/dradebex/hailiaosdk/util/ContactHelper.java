package com.dradebex.hailiaosdk.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（联系人排序与搜索），由 pinyin4j 完成转换
 */
public class ContactHelper {
    private static ContactHelper instance;
    private final HanyuPinyinOutputFormat format;

    private ContactHelper() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized ContactHelper getInstance() {
        if (instance == null) {
            instance = new ContactHelper();
        }
        return instance;
    }

    /**
     * 汉字换成全拼（其余字符原样保留），如 "北斗a1" 得 "beidoua1"
     */
    public String getSpelling(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 同 getSpelling，用于搜索匹配
     */
    public String convertToPinyin(String text) {
        return getSpelling(text);
    }

    /**
     * 单个汉字的第一个读音；不是汉字时返回 null
     */
    String toPinyin(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        try {
            String[] all = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (all != null && all.length > 0) {
                return all[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
