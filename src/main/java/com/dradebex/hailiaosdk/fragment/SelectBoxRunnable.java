/*
 * Restarts the fragment's scan and sets its title to ask the user to choose a box.
 */
package com.dradebex.hailiaosdk.fragment;

class SelectBoxRunnable implements Runnable {

	SelectBoxRunnable(final ATestFragment fragment) {
		this.fragment = fragment;
	}

	final ATestFragment fragment;

	@Override
	public void run() {
		fragment.restartScan();
		fragment.titleView.setText("请选择海聊盒子");
	}


}
