/*
 * Touch listener on the chat list that hides the soft keyboard and sets the list's transcript mode
 * to normal on each touch.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatFragment fragment;

    ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.hideKeyboard();
        this.fragment.listView.setTranscriptMode(1);
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
