/*
 * Handles the cancel button of the clear-chat confirmation. It reaches MessageFragment through the
 * parent and outer listeners and only dismisses the fragment's dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class MessageClearCancelClickListener implements View.OnClickListener {
    final MessageClearDialogClickListener parent;

    MessageClearCancelClickListener(MessageClearDialogClickListener argParent) {
        parent = argParent;
    }

    @Override
    public void onClick(View v) {
        parent.outer.fragment.dialog.dismiss();
    }

}
