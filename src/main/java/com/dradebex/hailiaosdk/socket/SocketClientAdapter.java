/*
 * Forwards each connection event to the owning SocketClient, mapping onDisconnect to
 * onConnectBreak so client subclasses see connection loss.
 */
package com.dradebex.hailiaosdk.socket;

class SocketClientAdapter extends SocketConnection {

	final SocketClient owner;

	SocketClientAdapter(SocketClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(String data) {
		owner.onReceive(data);
	}

	@Override
	public void onDisconnect() {
		owner.onConnectBreak();
	}

	@Override
	public void onSent(String data) {
		owner.onSent(data);
	}

}
