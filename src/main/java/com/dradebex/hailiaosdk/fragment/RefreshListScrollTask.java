/*
 * Redraws the chat list, then selects the position equal to the adapter count, one past the last
 * row index.
 */
package com.dradebex.hailiaosdk.fragment;

class RefreshListScrollTask implements Runnable {

	final ChatFragment fragment;

	RefreshListScrollTask(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.messageAdapter.notifyDataSetChanged();
		fragment.listView.setSelection(fragment.messageAdapter.getCount());
	}

}
