/*
 * Wraps one string so that handleReceived on the owner receives it on whatever thread runs this.
 */
package com.dradebex.hailiaosdk.fragment;

class SendCommandTask implements Runnable {


	SendCommandTask(DradebexBleClient client,String text) {
		this.owner = client;
		this.text = text;
	}

	final DradebexBleClient owner;
	final String text;

	@Override
	public void run() {
		owner.handleReceived(text);
	}

}
