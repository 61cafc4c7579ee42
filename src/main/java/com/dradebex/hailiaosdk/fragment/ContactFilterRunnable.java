/*
 * Filters ContactFragment's contacts by keyword and publishes the result to the UI thread. The
 * mode captured at creation is checked against ContactFragment.searchSeq, so only the search whose
 * number still matches updates the cache and the list.
 */
package com.dradebex.hailiaosdk.fragment;

import android.text.TextUtils;

import com.dradebex.hailiaosdk.util.ContactSearcher;

import java.util.List;

class ContactFilterRunnable implements Runnable {

    final ContactFragment fragment;
    final String keyword;
    final int mode;

    ContactFilterRunnable(ContactFragment fragment, String keyword, int mode) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.mode = mode;
    }

    public void run() {
        List list;
        // An empty or null keyword shows the full contact list without searching.
        if (TextUtils.isEmpty(this.keyword)) {
            list = this.fragment.contacts;
        } else {
            list = ContactSearcher.searchContacts(this.keyword, this.fragment.contacts);
        }

        // The cache and list are only updated when this run's number still equals searchSeq; a run
        // whose number no longer matches does nothing.
        if (this.mode == ContactFragment.searchSeq) {
            this.fragment.contactCache = list;
            this.fragment.getActivity().runOnUiThread(new ContactListUpdateRunnable(this, list));
        }

    }
}
