/*
 * Alignment span that gives the paragraphs it covers the layout's normal, start-side alignment.
 */
package com.rendavio.nmbd.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Align text normal.
 */
public class AlignNormalSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
