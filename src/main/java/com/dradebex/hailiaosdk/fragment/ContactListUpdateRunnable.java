/*
 * UI-thread step of a contact search that hands the filtered list to ContactFragment.
 */
package com.dradebex.hailiaosdk.fragment;

import java.util.List;

class ContactListUpdateRunnable implements Runnable {

    final ContactFilterRunnable owner;
    final List list;

    ContactListUpdateRunnable(ContactFilterRunnable owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    public void run() {
        // The number is checked again on the UI thread, so a newer search that changed searchSeq
        // after filtering keeps this list from being shown.
        if (this.owner.mode == ContactFragment.searchSeq) {
            this.owner.fragment.setContacts(this.list);
        }

    }
}
