/*
 * Carries out a confirmed contact deletion. It removes the contact's recent chat entry if one
 * exists, then its stored messages and the contact itself, and then updates the list on screen.
 * The contact, the fragment and the row position all come from the parent listener.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.Toast;

import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.view.ConfigDialog;

class ContactDeleteConfirmClickListener implements View.OnClickListener {
    final ContactDeleteClickListener parent;
    final ConfigDialog dialog;

    ContactDeleteConfirmClickListener(ContactDeleteClickListener argParent, ConfigDialog argDialog) {
        parent = argParent;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {

        RecentChat rc = RecentChatDao.getInstance().getRencentChatByChatTo(parent.contact.getPhone());
        // The lookup returns null when there is no recent chat with this phone, and the delete is
        // skipped in that case.
        if (rc != null) {
            RecentChatDao.getInstance().deleteRecentChat(rc);
        }
        UserMessageDao.getInstance().deleteUserMessages(parent.contact.getPhone());

        ContactDao.getInstance().deleteUserContact(parent.contact);

        Toast.makeText(parent.fragment.getActivity(), "成功删除", Toast.LENGTH_SHORT).show();
        // The adapter loses the row by position, and the fragment's contacts field is reloaded
        // from the DAO before the adapter is notified.
        parent.fragment.contactAdapter.removeContact(parent.position);
        parent.fragment.contacts = ContactDao.getInstance().getUserContacts();
        parent.fragment.contactAdapter.notifyDataSetChanged();
        dialog.dismiss();

    }
}
