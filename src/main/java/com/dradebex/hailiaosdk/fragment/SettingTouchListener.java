package com.dradebex.hailiaosdk.fragment;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListener implements View.OnTouchListener {
    final SettingFragment fragment;

    SettingTouchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard only on ACTION_MOVE; returns false so scrolling still works.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.fragment.hideKeyboard();
        }
        return false;
    }
}
