/*
 * Handler that ignores message contents and makes its adapter refresh, on the Looper of the thread
 * that created it.
 */
package com.dradebex.hailiaosdk.adapter;

import android.os.Handler;
import android.os.Message;

class ChatAdapterHandler extends Handler {
	final ChatMessageAdapter adapter;

	ChatAdapterHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		this.adapter.notifyDataSetChanged();
	}
}
