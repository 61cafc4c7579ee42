/*
 * Runnable that tells ChatFragment's message adapter to redraw after its data changed.
 */
package com.dradebex.hailiaosdk.fragment;

class ChatAdapterRefresher implements Runnable {

    final ChatFragment fragment;

    ChatAdapterRefresher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.messageAdapter.notifyDataSetChanged();
    }
}
