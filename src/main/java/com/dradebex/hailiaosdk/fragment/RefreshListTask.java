/*
 * Refreshes the chat list and then selects position getCount(), which is one beyond the final
 * row's index.
 */
package com.dradebex.hailiaosdk.fragment;

class RefreshListTask implements Runnable {

	final ChatFragment fragment;

	RefreshListTask(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.messageAdapter.notifyDataSetChanged();
		fragment.listView.setSelection(fragment.messageAdapter.getCount());
	}

}
