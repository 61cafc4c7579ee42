/*
 * A font family a FontResolver hands out for a CSS font-family name: its name and typeface.
 */
package com.rendavio.nmbd.htmlspanner;

import android.graphics.Typeface;

public class FontFamily {

    private String name;

    private Typeface defaultTypeface;

    public FontFamily(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }
}
