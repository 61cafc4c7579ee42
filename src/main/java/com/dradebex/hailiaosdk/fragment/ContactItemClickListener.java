/*
 * Click handler for the contact list that opens a chat with the system contact or a detail screen
 * for any other contact.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.entity.Contact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactFragment fragment;

    ContactItemClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent;
        // The row's contact is read from contactCache by position, so the cache must line up with
        // what the list shows.
        if (((Contact) this.fragment.contactCache.get(position)).getId() == MainApp.getInstance().sysContact.getId()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("contact", MainApp.getInstance().sysContact);
            bundle.putSerializable("msgType", MsgType.MSG_TOSYSTEM);
            intent = new Intent();
            intent.setAction(ActionParams.CHATFRAGMENT);
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        } else {
            intent = new Intent();
            intent.setAction(ActionParams.CONTACTDETAILFRAGMENT);
            // The adapter's row id is passed as the contact id, and the result lets the fragment
            // react when the detail screen returns with request code 0.
            intent.putExtra("contactId", id);
            this.fragment.startActivityForResult(intent, 0);
        }

    }
}
