/*
 * Routes the upload socket's callbacks back to the service. On connect it sends an opening frame
 * built from a new BasePacket and the phone number. On a broken connection it reconnects if the
 * service is still running and the network is up. Any received data clears the service's connected
 * flag; sent and failed events are only logged.
 */
package com.dradebex.hailiaosdk.service;

import android.util.Log;

import com.dradebex.hailiaosdk.socket.SocketClient;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.zhongdou.BasePacket;
import com.dradebex.hailiaosdk.zhongdou.Frame;
import com.dradebex.hailiaosdk.zhongdou.FrameEncoder;

class UploadSocketListener extends SocketClient {
	final LocationUploadService uploadService;

	UploadSocketListener(LocationUploadService uploadService) {
		super();
		this.uploadService = uploadService;
	}

	@Override
	public void onReceive(String data) {
		uploadService.connected = false;
		Log.e("onReceive:", data);

	}

	@Override
	public void onConnect() {
		BasePacket basePacket = new BasePacket();
		// Unlike the location frames, this Frame is built without a message id.
		Frame frame = new Frame(basePacket,uploadService.phoneNumber); 
		FrameEncoder frameEncoder = new FrameEncoder(frame, basePacket.getPayload());
		byte[] bytes =frameEncoder.encode();
		uploadService.socketClient.getConnection().send(bytes);
		Log.e("LocationUploadService", "onConnect");

	}

	@Override
	public void onConnectBreak() {
		Log.e("LocationUploadService", "onConnectBreak");
		// Repeated breaks cannot stack attempts, because connect ignores calls while an earlier
		// attempt is still pending.
		if (uploadService.running
				&& MessageCodec.isNetworkAvailable(uploadService)) {
			this.uploadService.socketClient.connect(
					uploadService.serverHost, uploadService.serverPort);
		}
	}

	@Override
	public void onSent(String data) {
		Log.e("onSendSuccess", data);
	}

	@Override
	public void onConnectFailed() {
		Log.e("LocationUploadService", "onConnectFalied");
	}

}
