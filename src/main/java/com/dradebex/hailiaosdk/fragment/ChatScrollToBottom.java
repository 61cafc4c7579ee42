/*
 * Runnable that refreshes ChatFragment's message list and selects the position equal to the item
 * count to move it to the end.
 */
package com.dradebex.hailiaosdk.fragment;

class ChatScrollToBottom implements Runnable {

    final ChatFragment fragment;

    ChatScrollToBottom(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.messageAdapter.notifyDataSetChanged();
        this.fragment.listView.setSelection(this.fragment.messageAdapter.getCount());
    }
}
