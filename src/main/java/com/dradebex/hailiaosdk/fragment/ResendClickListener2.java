/*
 * Menu click handler that resends a message only when the app-wide send wait counter is zero;
 * otherwise it shows a toast with the seconds still to wait.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ResendClickListener2 implements View.OnClickListener {

	final ChatFragment fragment;
	final UserMessage message;

	ResendClickListener2(ChatFragment fragment,UserMessage message,int position,MenuDialog dialog) {
		this.fragment = fragment;
		this.message = message;
		this.position =position;
		this.dialog = dialog;
	}

	final int position;
	final MenuDialog dialog;


	@Override
	public void onClick(View view) {
		if (MainApp.getInstance().sentWaitSec == 0) {
			fragment.messageAdapter.resendMessage(message, position);
		} else {
			fragment.showToast("发送频度未到，请等待"
					+ MainApp.getInstance().sentWaitSec + "秒");
		}
		// This runs on both branches, so the menu closes even when the resend is refused.
		dialog.cancel();
	}
}
