/*
 * Shows the fragment's toast when run, so the call can be posted to the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

class ShowDialogTask implements Runnable {

	final BaseFragment fragment;

	ShowDialogTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.toast.show();
	}
}
