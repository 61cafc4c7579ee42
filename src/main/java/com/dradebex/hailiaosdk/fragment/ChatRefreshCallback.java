/*
 * Pull-to-refresh handler for ChatFragment that loads 50 more messages and keeps the top visible
 * message in place.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.view.ActionListener;

class ChatRefreshCallback implements ActionListener {

    final ChatFragment fragment;

    ChatRefreshCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Remembers the id of the current first message, or -1 when the list is empty, so the view
        // can return to it after reloading.
        if (this.fragment.messageAdapter.getCount() > 0) {
            this.fragment.lastMessageId = this.fragment.messageAdapter.getItemId(0);
        } else {
            this.fragment.lastMessageId = -1L;
        }

        // Each pull grows the page by 50; for example, a page of 50 becomes 100 before
        // loadMessages reads it.
        this.fragment.pageSize += 50;
        this.fragment.loadMessages();
        this.fragment.getActivity().runOnUiThread(new ChatAdapterNotifier(this));
        this.fragment.listView.onRefreshComplete();
        // After older messages are prepended, the remembered message moves down; if 50 were added
        // it is found near index 50 and selected, so the user stays where they were.
        if (this.fragment.lastMessageId > -1L) {
            for (int i = 0; i < this.fragment.messageAdapter.getCount(); ++i) {
                if (this.fragment.messageAdapter.getItemId(i) == this.fragment.lastMessageId) {
                    this.fragment.listView.setSelection(i);
                    break;
                }
            }
        }

    }
}
