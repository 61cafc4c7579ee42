package com.dradebex.hailiaosdk.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the phone contacts for the search box text on every change.
 */
class ContactSearchTextWatcher implements TextWatcher {

    final ImportContactFragment fragment;

    ContactSearchTextWatcher(ImportContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.searchContacts(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
