/*
 * Keeps a single video URL string under the videoUrl key in the shared preference file, and it
 * reads back as the empty string when absent.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.application.App;

public class NewsDetailUtils {
	
	private PreferenceUtils preference = new PreferenceUtils(App.getInstance());	

	public void saveVideoUrl(String value) {
		if (preference != null) {
			preference.save("videoUrl", value);
		}
	}
	
	public String getVideoUrl() {
		if (preference != null) {
			return preference.get("videoUrl");
		}
		return "";
	}
	
}
