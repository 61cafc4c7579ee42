/*
 * Resolves Android resource ids by type and name at runtime through reflection on the app's
 * generated R class, so callers need no compile-time R constants.
 */
package com.dradebex.hailiaosdk;

import android.content.Context;

/**
 * 用于解析各种类型的应用程序资源的帮助器
 */
public class ResourceHelper {

	/**
	 * R is looked up under context.getPackageName(), so it must live in that package; an unknown
	 * type or name, or any caught reflection failure, yields 0.
	 */
	public static int getResourceId(Context context, String type, String name) {
		String packageName = context.getPackageName();
		Class<?> r;
		int id = 0;
		try {
			r = Class.forName(packageName + ".R");
			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;
			for (int i = 0; i < classes.length; ++i) {
				// Nested R classes are named like pkg.R$layout, so the text after '$' is the
				// resource type, such as layout, id or drawable.
				if (classes[i].getName().split("\\$")[1].equals(type)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return id;
	}
}
