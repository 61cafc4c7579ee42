/*
 * Starts the two-step deletion of a contact from the contact list menu. A click shows a
 * confirmation dialog, closes the menu, and wires the dialog's yes and no buttons to the confirm
 * and cancel listeners. Those listeners read this object's fields.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.view.ConfigDialog;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ContactDeleteClickListener implements View.OnClickListener {

    final ContactFragment fragment;
    final MenuDialog dialog;
    final Contact contact;
    /**
     * Index of the contact's row in the adapter; the confirm listener removes the row at this
     * index.
     */
    final int position;

    ContactDeleteClickListener(ContactFragment argFragment, MenuDialog argDialog, Contact argContact, int argPosition) {
        fragment = argFragment;
        dialog = argDialog;
        contact = argContact;
        position = argPosition;
    }

    @Override
    public void onClick(View v) {

        final ConfigDialog confirmDialog = new ConfigDialog(
                fragment.getActivity(),
                "删除联系人，同时删除与该联系人的聊天记录", "取消", "确定");
        confirmDialog.show();

        dialog.cancel();

        confirmDialog.yesButton.setOnClickListener(
                new ContactDeleteConfirmClickListener(this, confirmDialog)
        );

        confirmDialog.noButton.setOnClickListener(
                new ContactDeleteCancelClickListener(this, confirmDialog)
        );

    }
}
