/*
 * Handles the clear option in the long-press menu. It closes the menu, builds a confirmation
 * dialog and stores it in MessageFragment.dialog. The confirm and cancel listeners find the dialog
 * there later.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;
import com.dradebex.hailiaosdk.view.MenuDialog;

class MessageClearDialogClickListener implements View.OnClickListener {
    final MessageClearLongClickListener outer;
    final MenuDialog dialog;
    final int position;

    MessageClearDialogClickListener(MessageClearLongClickListener argOuter, MenuDialog argDialog, int argPosition) {
        outer = argOuter;
        dialog = argDialog;
        position = argPosition;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Assigning to the fragment field replaces any earlier dialog. Both button listeners
        // dismiss whatever this field holds when they run, not a copy made here.
        outer.fragment.dialog =
                new ConfigDialog(
                        outer.fragment.getActivity(),
                        "将清空与该联系人的所有聊天记录，确定吗？", "取消", "确定");

        outer.fragment.dialog.show();

        outer.fragment.dialog.yesButton.setOnClickListener(
                new MessageClearConfirmClickListener(this)
        );
        outer.fragment.dialog.noButton.setOnClickListener(
                new MessageClearCancelClickListener(this)
        );
    }
}
