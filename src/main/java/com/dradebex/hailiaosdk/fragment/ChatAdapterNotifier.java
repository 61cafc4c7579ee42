/*
 * Runnable, built by ChatRefreshCallback, that tells the ChatFragment's message adapter its data
 * changed.
 */
package com.dradebex.hailiaosdk.fragment;

class ChatAdapterNotifier implements Runnable {

    final ChatRefreshCallback callback;

    ChatAdapterNotifier(ChatRefreshCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.messageAdapter.notifyDataSetChanged();
    }
}
