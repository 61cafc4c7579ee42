/*
 * Opens the chat screen for the chosen contact from a menu dialog, with the message type set to
 * MsgType.MSG_TOBD. It then sets the host activity's result to ResultCodes.Ok and closes the menu.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.constant.ResultCodes;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ContactBdChatClickListener implements View.OnClickListener {
    final ContactFragment fragment;
    final Contact contact;
    final MenuDialog dialog;

    ContactBdChatClickListener(ContactFragment argFragment, Contact argContact, MenuDialog argDialog) {
        fragment = argFragment;
        contact = argContact;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        bundle.putSerializable("msgType", MsgType.MSG_TOBD);

        Intent it = new Intent();
        // The chat screen is found only through this implicit action, so startActivity fails
        // unless some activity declares a matching intent filter.
        it.setAction("com.dradebex.hailiaosdk.fragment.CHAT");
        it.putExtras(bundle);

        fragment.startActivity(it);
        fragment.getActivity().setResult(ResultCodes.Ok);
        dialog.cancel();

    }
}
