/*
 * Shows ChatFragment's send bar only while the soft keyboard appears to be open, judged from
 * layout heights on each global layout pass.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChatFragment fragment;

    KeyboardVisibilityListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onGlobalLayout() {
        View rootView = this.fragment.rootLayout.getRootView();
        int rootHeight = rootView.getHeight();
        int layoutHeight = this.fragment.rootLayout.getHeight();
        // Root view height minus the fragment layout height; for example, 1920 − 1100 = 820, above
        // 100, so the send bar is shown.
        int heightDiff = rootHeight - layoutHeight;
        // A large height difference means the soft keyboard is shown
        if (heightDiff > 100) {
            this.fragment.sendLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.sendLayout.setVisibility(View.GONE);
        }

    }
}
