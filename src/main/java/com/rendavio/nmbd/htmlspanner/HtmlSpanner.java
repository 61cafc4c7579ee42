/*
 * The entry point of the html-to-Spannable converter the screens use for article bodies. Only
 * fromHtml is used; it hands the markup on to android.text.Html.
 */
package com.rendavio.nmbd.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {

    public HtmlSpanner() {
    }

    /**
     * Converts the HTML into styled text, e.g. "<p>a<b>b</b></p>" gives "ab" with "b" in bold.
     */
    public Spannable fromHtml(String html) {
        return new SpannableStringBuilder(Html.fromHtml(html));
    }
}
