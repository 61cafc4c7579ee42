/*
 * Hides MessageFragment's keyboard on every touch event. Returning false leaves the event
 * unconsumed, so the touched view still handles it.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
    final MessageFragment fragment;

    FragmentTouchListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.hideKeyboard();
        return false;
    }
}
