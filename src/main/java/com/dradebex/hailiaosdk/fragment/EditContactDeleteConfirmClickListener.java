/*
 * Deletes the contact being edited once the user confirms. It loads the contact by the id in the
 * activity's intent, then removes its recent chat entry if one exists, its messages and the
 * contact itself. Finally it shows a toast and closes the screen.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.view.ConfigDialog;

class EditContactDeleteConfirmClickListener implements View.OnClickListener {

    final EditContactFragment fragment;
    final ConfigDialog dialog;

    EditContactDeleteConfirmClickListener(EditContactFragment argFragment, ConfigDialog argDialog) {
        fragment = argFragment;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {

        // The id is the contactId extra that ContactEditClickListener puts in the intent; if the
        // extra is missing, the value is 0.
        long contactId = fragment.getActivity().getIntent().getLongExtra("contactId", 0L);
        Contact c = ContactDao.getInstance().getContactById(contactId);
        RecentChat rc = RecentChatDao.getInstance().getRencentChatByChatTo(c.getPhone());
        if (rc != null) {
            RecentChatDao.getInstance().deleteRecentChat(rc);
        }
        UserMessageDao.getInstance().deleteUserMessages(c.getPhone());

        ContactDao.getInstance().deleteUserContact(c);


        fragment.showToast("成功删除");
        fragment.hideKeyboardAndFinish();
        dialog.dismiss();

    }
}
