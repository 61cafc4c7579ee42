/*
 * Clears one conversation after the user confirms. It deletes the recent chat at the long-pressed
 * row and every message with that chat partner, then refreshes the list and closes the dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.RecentChat;

class MessageClearConfirmClickListener implements View.OnClickListener {
    final MessageClearDialogClickListener parent;

    MessageClearConfirmClickListener(MessageClearDialogClickListener argParent) {
        parent = argParent;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the row was long-pressed, so the adapter must still hold
        // the same rows in the same order when this runs.
        RecentChat rcToDelete = parent.outer.fragment.recentChatAdapter.getChat(parent.position);
        RecentChatDao.getInstance().deleteRecentChat(rcToDelete);

        //clear items.
        UserMessageDao.getInstance().deleteUserMessages(rcToDelete.getChatTo());

        parent.outer.fragment.refreshRecentChats();

        parent.outer.fragment.dialog.dismiss();
    }
}
