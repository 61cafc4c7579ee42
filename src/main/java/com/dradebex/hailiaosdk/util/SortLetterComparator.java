/*
 * Orders Contact objects by sort letter, with "@" first, "#" last, and every other letter in
 * String order.
 */
package com.dradebex.hailiaosdk.util;

import com.dradebex.hailiaosdk.entity.Contact;

import java.util.Comparator;

public class SortLetterComparator implements Comparator
{
//@=置顶
@Override
public int compare(Object arg0, Object arg1)
{
return compareBySortLetter((Contact) arg0,(Contact) arg1);
}

// 先比对是否置顶，然后再由SortLetter进行排序
public int compareBySortLetter(Contact item1, Contact item2)
{
// Equal letters return 0 before the special checks run, so two "@" contacts compare as equal
// instead of each claiming to come first.
if (item1.getSortLetter().equals(item2.getSortLetter()))
return 0;
else if (item1.getSortLetter().equals("@") || item2.getSortLetter().equals("#"))
return -1;
else if (item1.getSortLetter().equals("#") || item2.getSortLetter().equals("@"))
return 1;
else
{
return item1.getSortLetter().compareTo(item2.getSortLetter());
}
}
}
