/*
 * Makes MessageFragment's recent-chat adapter redraw its list after its data has changed.
 */
package com.dradebex.hailiaosdk.fragment;

class AdapterRefreshRunnable implements Runnable {
    final MessageFragment fragment;

    AdapterRefreshRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.recentChatAdapter.notifyDataSetChanged();
    }
}
