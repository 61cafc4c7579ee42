/*
 * Stores one id string under the id key of the shared preference file, and deleteAllInfos blanks
 * it by saving an empty string.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.application.App;

public class ThreeTwoOneUtils {
	
	private PreferenceUtils preference = new PreferenceUtils(App.getInstance());


	public void saveId(String value) {
		if (preference != null) {
			preference.save("id", value);
		}
	}

	public String getId() {
		if (preference != null) {
			return preference.get("id");
		}
		return "";
	}

	public void deleteAllInfos(){
		saveId("");
	}
}
