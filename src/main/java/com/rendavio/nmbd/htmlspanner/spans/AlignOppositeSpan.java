/*
 * Alignment span that moves the paragraphs it covers to the side opposite normal alignment.
 */
package com.rendavio.nmbd.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Align text opposite.
 */
public class AlignOppositeSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
