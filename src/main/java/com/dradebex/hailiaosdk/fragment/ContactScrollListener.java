/*
 * Scroll listener on the contact list that hides the soft keyboard whenever the scroll state
 * changes.
 */
package com.dradebex.hailiaosdk.fragment;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {

    final ContactFragment fragment;

    ContactScrollListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.hideKeyboard();
    }
}
