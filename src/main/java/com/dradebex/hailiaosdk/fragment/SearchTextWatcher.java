package com.dradebex.hailiaosdk.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list with the search box text on every change.
 */
class SearchTextWatcher implements TextWatcher {

    final ContactFragment fragment;

    SearchTextWatcher(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.filterContacts(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
