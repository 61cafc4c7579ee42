/*
 * Opens the chat screen for the chosen contact from a menu dialog, with the message type set to
 * MsgType.MSG_TOMOB. It then sets the host activity's result to ResultCodes.Ok and closes the
 * menu.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.constant.ResultCodes;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ContactMobChatClickListener implements View.OnClickListener {
    final ContactFragment fragment;
    final Contact contact;
    final MenuDialog dialog;

    ContactMobChatClickListener(ContactFragment argFragment, Contact argContact, MenuDialog argDialog) {
        fragment = argFragment;
        contact = argContact;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        // This message type is the only value that differs from ContactBdChatClickListener.
        bundle.putSerializable("msgType", MsgType.MSG_TOMOB);

        Intent it = new Intent();
        it.setAction("com.dradebex.hailiaosdk.fragment.CHAT");
        it.putExtras(bundle);

        fragment.startActivity(it);
        // setResult only records the result code; it does not finish the activity.
        fragment.getActivity().setResult(ResultCodes.Ok);
        dialog.cancel();

    }
}
