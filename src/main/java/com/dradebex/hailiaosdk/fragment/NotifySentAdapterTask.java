/*
 * SentTimeoutTask posts this to the UI thread so the chat list redraws after a sent message times
 * out.
 */
package com.dradebex.hailiaosdk.fragment;

class NotifySentAdapterTask implements Runnable {

	final SentTimeoutTask task;

	NotifySentAdapterTask(SentTimeoutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.messageAdapter.notifyDataSetChanged();
	}
}
