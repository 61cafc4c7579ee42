/*
 * Orders contacts by their index letter (sortLetters, "A" to "Z"). Contacts whose name does not
 * start with a letter have no index letter and go to the end.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.bean.FriendsInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FriendsInfo> {

    @Override
    public int compare(FriendsInfo o1, FriendsInfo o2) {
        String s1 = o1.getSortLetters();
        String s2 = o2.getSortLetters();
        if (s1 == null && s2 == null) {
            return 0;
        } else if (s1 == null) {
            return 1;
        } else if (s2 == null) {
            return -1;
        }
        return s1.compareTo(s2);
    }
}
