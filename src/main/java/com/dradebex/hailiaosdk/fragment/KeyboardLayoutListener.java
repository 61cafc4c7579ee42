/*
 * On each global layout pass, compares the root view's height with NewMessageFragment's root
 * layout. The send bar is shown only when the gap exceeds 100 pixels.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewMessageFragment fragment;

    KeyboardLayoutListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout relativeLayout;
        int visibility;
        // A height difference above 100px means the soft keyboard is shown
        int heightDiff = this.fragment.rootLayout.getRootView().getHeight() - this.fragment.rootLayout.getHeight();
        // 8 and 0 are View.GONE and View.VISIBLE. For example, a 1920 root over a 1200 layout
        // gives a gap of 720, so the send bar is shown.
        if (heightDiff <= 100) {
            relativeLayout = this.fragment.sendLayout;
            visibility = 8;
        } else {
            relativeLayout = this.fragment.sendLayout;
            visibility = 0;
        }
        relativeLayout.setVisibility(visibility);
    }
}
