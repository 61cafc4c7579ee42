/*
 * Resends the stored message at its adapter position, but only when the app-wide send wait has
 * reached zero; otherwise it shows a toast with the seconds still to wait. The menu dialog is
 * cancelled in both cases.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ResendClickListener implements View.OnClickListener {

	ResendClickListener(final ChatFragment chatFragment,
			final UserMessage message, final int position, final MenuDialog dialog) {
		this.chatFragment = chatFragment;
		this.message = message;
		this.position = position;
		this.dialog = dialog;
	}

	final ChatFragment chatFragment;
	final UserMessage message;
	final int position;
	final MenuDialog dialog;

	@Override
	public void onClick(View v) {
		if (MainApp.getInstance().sentWaitSec == 0) {
			chatFragment.messageAdapter.resendMessage(message, position);
		} else {
			chatFragment.showToast("发送频度未到，请等待"
					+ MainApp.getInstance().sentWaitSec + "秒");
		}
		dialog.cancel();
	}

}
