/*
 * Filters the import screen's contacts by a keyword. An empty keyword restores the full sorted
 * list, and any other keyword is passed to ContactSearcher. The result is handed to the UI thread
 * through ContactFilterPost.
 */
package com.dradebex.hailiaosdk.fragment;

import android.text.TextUtils;

import java.util.List;

import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.util.ContactSearcher;

class ContactFilterTask implements Runnable {
    final ImportContactFragment fragment;
    final String keyword;
    final int position;

    ContactFilterTask(ImportContactFragment argFragment, String argKeyword, int argPosition) {
        fragment = argFragment;
        keyword = argKeyword;
        position = argPosition;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(keyword)) {
            fragment.contacts = fragment.sortedContacts;
        } else {
            fragment.contacts = ContactSearcher.searchContacts(keyword, fragment.sortedContacts);
        }

        // The fragment's contacts field is assigned even when this request number no longer
        // matches, and only the UI update is skipped. ContactFilterPost checks the number again on
        // the UI thread.
        if (position != ImportContactFragment.requestId) {
            return;
        }
        List<Contact> contents = fragment.contacts;

        fragment.getActivity().runOnUiThread(new ContactFilterPost(this, contents));

    }
}
