/*
 * Long-press on a contact row opens ContactFragment's contact menu for that position and consumes
 * the event.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.AdapterView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactFragment fragment;

    ContactItemLongClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        this.fragment.showContactMenu(position);
        return true;
    }
}
