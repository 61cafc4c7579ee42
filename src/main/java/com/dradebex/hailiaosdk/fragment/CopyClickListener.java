/*
 * Copies the text of the message at the stored adapter position to the chat fragment's clipboard
 * as plain text, then cancels the menu dialog that offered the copy action.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.ClipData;
import android.view.View;

import com.dradebex.hailiaosdk.view.MenuDialog;

class CopyClickListener implements View.OnClickListener {

	CopyClickListener(final ChatFragment chatFragment, final int position,
			final MenuDialog dialog) {
		this.chatFragment = chatFragment;
		this.position = position;
		this.dialog = dialog;
	}

	final ChatFragment chatFragment;
	final int position;
	final MenuDialog dialog;

	@Override
	public void onClick(View v) {
		ClipData myClip = ClipData.newPlainText("copy", chatFragment.messageAdapter.getMessage(position).getContent());
		chatFragment.clipboard.setPrimaryClip(myClip);
		dialog.cancel();
	}

}
