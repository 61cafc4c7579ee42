/*
 * Opens a small menu when a recent chat row is long-pressed. Its first button is wired to
 * MessageClearDialogClickListener for that row, and its second button to CancelClickListener.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradebex.hailiaosdk.view.MenuDialog;

class MessageClearLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageFragment fragment;

    MessageClearLongClickListener(MessageFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        final MenuDialog dialog = new MenuDialog(
                fragment.getActivity(),
                "清空该对话", "取消", null, null);

        dialog.show();

        dialog.firstButton.setOnClickListener(
                new MessageClearDialogClickListener(this, dialog, position));

        dialog.secondButton.setOnClickListener(new CancelClickListener(this, dialog));

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
