/*
 * Thin wrapper over one private SharedPreferences file that every utils class here reads and
 * writes. Each call reopens the file by name from the stored context.
 */
package com.rendavio.nmbd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendavio.nmbd.application.App;

public class PreferenceUtils {

	private Context mContext;

	private static String PREFERENCE_FILE = "smartdj.preferences";
	
	private static String M_BEIDOU_CARD= "M_BEIDOU_CARD";
	
	public PreferenceUtils(Context context) {
		mContext = context;		
	}

	public static PreferenceUtils getInstance() {
		return new PreferenceUtils(App.getInstance());
	}
	
	public void save(String key, String value) {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit applies the change before returning and writes it to disk synchronously on the
		// calling thread.
		editor.commit();
	}
	
	public String get(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// A missing key yields the empty string.
		String result = preferences.getString(key, "");		
		return result;
	}

}
