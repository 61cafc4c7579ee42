package com.zenretro.hsbdimlibrary.util;

/**
 * Clipboard access of the IM; hands on to blankj's ClipboardUtils.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts plain text on the clipboard.
     */
    public static void copyText(final CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
