/*
 * Runnable that, when run, passes the stored string to the owner's handleReceived.
 */
package com.dradebex.hailiaosdk.fragment;

class SendCommandRetryTask implements Runnable {

	SendCommandRetryTask(DradebexBleClient owner,String command) {
		this.owner = owner;
		this.text = command;
	}

	final DradebexBleClient owner;
	final String text;

	@Override
	public void run() {
		owner.handleReceived(text);
	}

}
