/*
 * Calls the fragment's hideKeyboard each time the import list's scroll state changes, for example
 * when a drag starts; onScroll does nothing.
 */
package com.dradebex.hailiaosdk.fragment;

import android.widget.AbsListView;

class ImportScrollListener implements AbsListView.OnScrollListener {
    final ImportContactFragment fragment;

    ImportScrollListener(ImportContactFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.hideKeyboard();
    }
}
