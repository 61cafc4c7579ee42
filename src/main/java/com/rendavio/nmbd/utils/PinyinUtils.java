/*
 * Turns Chinese names into pinyin for the contact lists' letter index, handing the conversion on to
 * pinyin4j (com.belerweb:pinyin4j).
 */
package com.rendavio.nmbd.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Each Chinese character becomes its first reading in lower case without tones, and every
     * other character is kept as it is, e.g. "张三" gives "zhangsan" and "Tom" stays "Tom".
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        char[] input = inputString.trim().toCharArray();
        try {
            for (char c : input) {
                String[] pinyins = null;
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                }
                if (pinyins != null && pinyins.length > 0) {
                    output.append(pinyins[0]);
                } else {
                    output.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtils.e(e.toString());
        }
        return output.toString();
    }
}
