/*
 * Static getters and setters keep a few user fields as strings through one shared PreferenceUtils.
 * The static preference field is set only by the constructor. Until some code has built an
 * instance, saves are dropped and reads return the empty string.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.application.App;

public class CallSafeListUtils {
	
	private static PreferenceUtils preference = null;

	public CallSafeListUtils() {
		// Each new instance replaces the shared static store, and every instance points at the
		// same preference file.
		preference = new PreferenceUtils(App.getInstance());
	}
	
	public static void saveUsername(String value) {
		if (preference != null) {
			preference.save("userName", value);
		}
	}
	
	public static String getUsername() {
		if (preference != null) {
			return preference.get("userName");
		}
		return "";
	}
	
	public static void saveUseraddress(String value) {
		if (preference != null) {
			preference.save("userAddress", value);
		}
	}
	
	public static String getUseraddress() {
		if (preference != null) {
			return preference.get("userAddress");
		}
		return "";
	}
	
	public static void saveUsertime(String value) {
		if (preference != null) {
			preference.save("createTimeStr", value);
		}
	}

	public static String getUsertime() {
		if (preference != null) {
			return preference.get("createTimeStr");
		}
		return "";
	}
	
	public static void saveUsermessage(String value) {
		if (preference != null) {
			preference.save("message", value);
		}
	}

	public static String getUsermessage() {
		if (preference != null) {
			return preference.get("message");
		}
		return "";
	}
}
