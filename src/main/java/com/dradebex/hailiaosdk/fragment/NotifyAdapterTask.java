/*
 * TimeoutFailTask posts this to the UI thread to redraw the chat list after failing a queued
 * message.
 */
package com.dradebex.hailiaosdk.fragment;

class NotifyAdapterTask implements Runnable {

	final TimeoutFailTask task;

	NotifyAdapterTask(TimeoutFailTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.messageAdapter.notifyDataSetChanged();
	}
}
