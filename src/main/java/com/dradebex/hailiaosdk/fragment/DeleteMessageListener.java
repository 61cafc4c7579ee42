/*
 * Click handler for the delete item of a chat message menu. It removes one message from storage
 * and from the adapter, then closes the menu. When the deleted message is the last one, the
 * recent-chat summary is updated first.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.view.MenuDialog;

class DeleteMessageListener implements View.OnClickListener {

    final ChatFragment fragment;
    final int position;
    final UserMessage message;
    final MenuDialog dialog;

    DeleteMessageListener(ChatFragment fragment, int position, UserMessage message, MenuDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.message = message;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Only deleting the newest message changes the recent-chat preview, so this runs before
        // the adapter shrinks while position - 1 is still valid.
        if (this.position + 1 == this.fragment.messageAdapter.getCount()) {
            RecentChat recentChat = RecentChatDao.getInstance().getRencentChatByChatTo(this.fragment.contact.getPhone());
            // For example, with 3 messages and position 2 the preview becomes message 1's text;
            // with a single message it becomes empty.
            recentChat.setLastContent(this.fragment.messageAdapter.getCount() == 1 ? "" : this.fragment.messageAdapter.getMessage(this.position - 1).getContent());
            RecentChatDao.getInstance().updateRecentChat(recentChat);
        }

        // The database row goes first, then the adapter entry at the same position, and the list
        // is redrawn before the menu closes.
        UserMessageDao.getInstance().deleteUserMessage(this.message);
        this.fragment.messageAdapter.removeMessage(this.position);
        this.fragment.messageAdapter.notifyDataSetChanged();
        this.dialog.cancel();
    }
}
