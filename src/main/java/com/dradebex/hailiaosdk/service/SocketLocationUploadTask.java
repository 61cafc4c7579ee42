/*
 * Sends the last known location over the service's socket about once a second while the service's
 * running flag is set. Each pass needs the network; without it the socket is disconnected and the
 * loop ends. If the socket isn't connected, the pass starts an asynchronous connect instead of
 * sending. Otherwise it builds a PacketBuilder from the fix, wraps it in a Frame with the phone
 * number and the next message id, then encodes and sends the bytes. The socket is disconnected
 * again after the loop.
 */
package com.dradebex.hailiaosdk.service;

import android.location.Location;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.thread.PoolTask;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.util.TimeUtil;
import com.dradebex.hailiaosdk.zhongdou.Frame;
import com.dradebex.hailiaosdk.zhongdou.FrameEncoder;
import com.dradebex.hailiaosdk.zhongdou.PacketBuilder;

class SocketLocationUploadTask extends PoolTask {
	final LocationUploadService uploadService;

	SocketLocationUploadTask(LocationUploadService uploadService) {
		super();
		this.uploadService = uploadService;
	}

	@Override
	public Object doWork() {
		while (uploadService.running) {
			if (MessageCodec.isNetworkAvailable(uploadService)) {
				// connect is asynchronous, so the next pass may still see isConnected false; a
				// connect call while the first attempt is pending does nothing.
				if (!uploadService.socketClient.isConnected()) {
					uploadService.socketClient.connect(uploadService.serverHost,
							uploadService.serverPort);
				} else {
					Location location = uploadService.locator.getLastLocation();
					// The location id is the time id with "0" appended.
					String locId = TimeUtil.getTimeId() + "0";
					if (location != null) {
						// Altitude, speed and bearing are cast to int, so fractions are dropped,
						// for example a speed of 3.7 becomes 3.
						PacketBuilder builder = new PacketBuilder(location.getLatitude(), location.getLongitude()
								,(int)location.getAltitude(),locId,(int)location.getSpeed(),(int)location.getBearing());
						Frame frame = new Frame(builder, 
								uploadService.phoneNumber, MainApp.getAutoIncreaseMsgID());
						FrameEncoder frameEncoder = new FrameEncoder(frame,builder.toBytes());
						byte[] bytes = frameEncoder.encode();
						uploadService.socketClient.getConnection().send(bytes);
						// Set after each send; UploadSocketListener.onReceive sets it back to
						// false when the server replies.
						uploadService.connected = true;
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				uploadService.socketClient.disconnect();
				break;
			}
		}
		// After the break above this runs a second time, but disconnect then only clears the flag,
		// since the connection is already null.
		uploadService.socketClient.disconnect();
		return null;
	}

}
