/*
 * When a contact is tapped on the import screen, stores the contact's phone part in MainApp's
 * newChatTo field and finishes the activity.
 */
package com.dradebex.hailiaosdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.Contact;

class ImportItemClickListener implements AdapterView.OnItemClickListener {

    final ImportContactFragment fragment;

    ImportItemClickListener(ImportContactFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<Contact> list;
        // An empty search box selects the full sorted list, and otherwise the filtered list. The
        // tapped position is therefore looked up in the list that matches the current search
        // state.
        if (TextUtils.isEmpty(fragment.searchEditText.getText().toString()) ||
                fragment.searchEditText.getText().toString().equals("")
                ) {
            list = fragment.sortedContacts;
        } else {
            list = fragment.contacts;
        }
        Contact contact = list.get(position);
        String chatTo = fragment.contactAdapter.getPhonePart(
                contact, "phone");

        // The number is shared through the MainApp singleton rather than an activity result.
        MainApp.getInstance().newChatTo = chatTo;

        fragment.getActivity().finish();

    }

}
