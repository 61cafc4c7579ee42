/*
 * Alignment span that centres each paragraph it covers within the layout width.
 */
package com.rendavio.nmbd.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * Align text center.
 */
public class CenterSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
