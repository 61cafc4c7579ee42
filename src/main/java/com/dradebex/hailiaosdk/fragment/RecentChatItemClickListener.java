/*
 * Opens the chat screen for a tapped recent-chat row. It picks the system contact, a saved contact
 * or a temporary stranger contact, and sends it with the message type through an implicit intent.
 * It then marks the chat read and saves it.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.RecentChat;

class RecentChatItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    RecentChatItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact;
        MsgType msgType;
        Bundle data = new Bundle();
        RecentChat item = this.fragment.recentChatAdapter.getChat(position);
        // System chats always use the app's shared system contact and keep MSG_TOSYSTEM as the
        // message type.
        if (item.getMsgType() == MsgType.MSG_TOSYSTEM) {
            contact = MainApp.getInstance().sysContact;
            msgType = MsgType.MSG_TOSYSTEM;
        } else {
            contact = ContactDao.getInstance().getContactByPhone(item.getChatTo());
            // A number with no saved contact becomes an unsaved Contact flagged as strange. It is
            // owned by the current user's phone and named from the chat row.
            if (contact == null) {
                contact = new Contact();
                contact.setAdmin(MainApp.getInstance().getUserphone());
                contact.setName(item.getName());
                contact.setPhone(item.getChatTo());
                contact.setStrange(true);
            }
            msgType = item.getMsgType();
        }
        data.putSerializable("msgType", msgType);
        data.putSerializable("contact", contact);
        Intent intent = new Intent();
        intent.setAction(ActionParams.CHATFRAGMENT);
        intent.putExtras(data);
        this.fragment.startActivity(intent);
        // The unread count is cleared after the chat screen is started, and the change is written
        // back through RecentChatDao.
        item.setUnReadCount(0);
        RecentChatDao.getInstance().updateRecentChat(item);
    }
}
