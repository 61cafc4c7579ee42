/*
 * Jumps the contact list to the section for the letter picked on the side index bar.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.sortlistview.OnLetterChangedListener;

class ContactSectionSelectListener implements OnLetterChangedListener {

    final ContactFragment fragment;

    ContactSectionSelectListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = this.fragment.contactAdapter.getPositionForSection(letter.charAt(0));
        // -1 means no contact falls under that letter, so the list is left where it is; the letter
        // string must be non-empty because its first char is read.
        if (position != -1) {
            this.fragment.contactList.setSelection(position);
        }

    }
}
