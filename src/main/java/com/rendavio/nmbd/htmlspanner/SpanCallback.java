package com.rendavio.nmbd.htmlspanner;

import android.text.SpannableStringBuilder;

/**
 * A callback to apply cutom spans.
 */
public interface SpanCallback {
    /**
     * Usually applies all the spans you might want depending on the styling from HTML.
     * <p>
     * There is no default for this callback. When there is no Callback provided to
     * HtmlSpanner simply no spans will be applied.
     *
     * @param spanner       HtmlSpanner The spanner instance calling this callback.
     * @param spannableText SpannableString The SpannableString text to which to apply spans
     */
    public void applySpan(HtmlSpanner spanner, SpannableStringBuilder spannableText);

}
