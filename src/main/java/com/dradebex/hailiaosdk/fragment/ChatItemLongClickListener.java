/*
 * Long-press on a chat row opens ChatFragment's message menu for that row position.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.AdapterView;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChatFragment fragment;

    ChatItemLongClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        this.fragment.showMessageMenu(position);
        // Returning true marks the long press consumed, so no normal item click follows it.
        return true;
    }
}
