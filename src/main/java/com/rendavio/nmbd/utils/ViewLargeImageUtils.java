/*
 * Stores and reads one image URL under the preference key imageUrl, through a PreferenceUtils made
 * from the application instance.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.application.App;

public class ViewLargeImageUtils {

    private PreferenceUtils preference = new PreferenceUtils(App.getInstance());

    public void saveImagUrl(String url) {
        if (preference != null) {
            preference.save("imageUrl", url);
        }
    }

    public String getImageUrl() {
        if (preference != null) {
            return preference.get("imageUrl");
        } else {
            return "";
        }
    }

}
