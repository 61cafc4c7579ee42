/*
 * A null collection and an empty one both count as having no elements.
 */
package com.rendavio.nmbd.utils;

import java.util.Collection;

/**
 * 集合判断工具
 */
public class CollectionUtils {
	public static boolean isNullOrEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}
}
