/*
 * Filters a contact list against a search string and returns a new list. The match rule depends on
 * the form of the string: number-like text is matched against phone and name, all-Chinese text
 * against the name, and anything else as pinyin through matchesContact.
 */
package com.dradebex.hailiaosdk.util;

import android.text.TextUtils;

import com.dradebex.hailiaosdk.entity.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 电话簿检索器
 */

public class ContactSearcher {

    /**
     * 检索本地电话簿
     */
    public static ArrayList searchContacts(String text, List contactList) {
        ArrayList result = new ArrayList();
        // Text starting with 0, 1 or + is treated as a number, and a contact needs both a phone
        // and a name to be considered.
        if (text.startsWith("0") || text.startsWith("1") || text.startsWith("+")) {
            for (Object o : contactList) {
                Contact contact = (Contact) o;
                if (contact.getPhone() != null && contact.getName() != null) {
                    if (contact.getPhone().contains(text) || contact.getName().contains(text)) {
                        result.add(contact);
                    }
                }
            }
            return result;
        }
        try {
            //判断是否为中文，是，则以包含为准
            if (text.getBytes("GBK").length == text.length() * 2) {//如果是汉字
                for (Object o : contactList) {
                    Contact contact = (Contact) o;
                    if (contact.getName() != null && contact.getName().contains(text)) {
                        result.add(contact);
                    }
                }
            } else {
                //当中有非中文关键字时判断是否一致
                String pinyin = ContactHelper.getInstance().convertToPinyin(text);
                for (Object o : contactList) {
                    Contact contact = (Contact) o;
                    if (matchesContact(contact, pinyin)) {
                        result.add(contact);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;

    }

    public static boolean matchesContact(Contact contact, String pinyin) {
        if (TextUtils.isEmpty(contact.getName()) || TextUtils.isEmpty(pinyin)){
            return false;
        }

        boolean matches= false;
        // Pinyin shorter than 6 characters is first tried as a case-insensitive prefix of
        // PinyinHelper.toPinyin(name). Pattern.quote keeps any regex characters in the query
        // literal.
        if (pinyin.length() < 6){
            String firstChar = PinyinHelper.toPinyin(contact.getName());
            matches = Pattern.compile("^" + Pattern.quote(pinyin), Pattern.CASE_INSENSITIVE)
                    .matcher(firstChar).find();
        }

        // If there was no prefix test, or it failed, the query may appear anywhere in
        // ContactHelper's pinyin of the name.
        if (!matches){
            matches = Pattern.compile(Pattern.quote(pinyin), Pattern.CASE_INSENSITIVE)
                    .matcher(ContactHelper.getInstance().convertToPinyin(contact.getName())).find();
        }

        return matches;
    }
}
