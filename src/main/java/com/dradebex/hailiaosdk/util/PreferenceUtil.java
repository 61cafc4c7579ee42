package com.dradebex.hailiaosdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradebex.hailiaosdk.MainApp;

/**
 * SharedPreferences存取帮助类
 * 
 */
public class PreferenceUtil{

	public static int getInt2(String key){
		return getIntFrom(null, key);
	}
	
	/**
	 * A missing key reads as 0, so an absent value cannot be told apart from a stored zero.
	 */
	public static int getIntFrom(String fileName, String key) {
		SharedPreferences sp = getPrefs(fileName);		
		int value = sp.getInt(key, 0);
		return value;		
	}
	
	private static SharedPreferences defaultPrefs() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
		return sp;
	}

    private static Context appContext;
	
	
	/**
	 * 保存信息到preference文件<br>
	 * 注意：请确认是否需要保存到默认的preference文件中
	 * @param key
	 * @param obj
	 */
	public static boolean putValue(String key, Object obj) {
		return putValueIn(null, key, obj);
	}
	
	/**
	 * 保存信息到指定的preference文件，若fileName为空，则保存到默认的文件中
	 * @param fileName 存放的xml文件名
	 * @param key
	 * @param obj
	 */
	public static boolean putValueIn(String fileName, String key, Object obj) {		
		// A blank key or a null value is rejected before any file is opened.
		if (isBlank(key) || obj == null) {
			throw new RuntimeException("key or value cannot be null.");
		}
		
		SharedPreferences sp = getPrefs(fileName);
		SharedPreferences.Editor editor = sp.edit();
		
		if (obj instanceof String) {
			editor.putString(key, String.valueOf(obj));
		} else if (obj instanceof Boolean) {
			editor.putBoolean(key, Boolean.parseBoolean(obj.toString()));
		} else if (obj instanceof Float) {
			editor.putFloat(key, (Float) obj);
		} else if (obj instanceof Integer) {
			editor.putInt(key, (Integer) obj);
		} else if (obj instanceof Long) {
			editor.putLong(key, (Long) obj);
		} else {
			// A value of any other type is not written, and false is returned.
			return false;
		}
		
		// commit writes synchronously and returns whether the write reached storage.
		boolean success = editor.commit();
		
		return success;
	}
	
	/**
	 * 获取preferences对象<br>
	 * 若fileName==null,则获取默认名称的preference文件，若已知道preference文件名，建议采用该文件名
	 * @param fileName  preference文件名
	 */
	private static SharedPreferences getPrefs(String fileName) {
		
		// appContext is the context given to MainApp.init, so every call throws until that has run.
		appContext = MainApp.mContext;
		if (appContext == null) {
			throw new IllegalStateException("Please invoke init method first.");
		}
		
		SharedPreferences sp = null;
		
		// A null or empty name selects the app's default preferences file.
		if(isBlank(fileName)) {
			sp = defaultPrefs();
		} else {
		 	sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
		return sp;
	}
	
	private static boolean isBlank(String value) {
		return (value == null || value.length() <= 0) ? true : false;
	}
}
