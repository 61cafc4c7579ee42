/*
 * Item-click listener for list rows, created with the ATestFragment it belongs to and keeping a
 * reference to it.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.AdapterView;

class ATestItemClickListener implements AdapterView.OnItemClickListener {

    final ATestFragment fragment;

    ATestItemClickListener(ATestFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {}
}
