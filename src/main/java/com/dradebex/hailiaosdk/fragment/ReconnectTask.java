/*
 * Reconnects the owner to its stored device address, increments its attempt counter and logs the
 * attempt with a time stamp.
 */
package com.dradebex.hailiaosdk.fragment;

import java.util.Calendar;

import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.Logger;

class ReconnectTask implements Runnable {

	final GattCallback callback;

	ReconnectTask(GattCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// With no handle, nothing is reconnected or logged.
		if (callback.owner.bluetoothGatt != null) {
			callback.owner.connect(callback.owner.deviceAddress);
			callback.owner.connectionState++;
			// Dropping the first six characters of the twelve-digit stamp leaves only HHmmss.
			String time =CommonUtils2.formatDate(Calendar.getInstance(),
					"yyMMddHHmmss").substring(6);
			DradebexBleClient.logMessage("重新连接" + callback.owner.connectionState+ "(" + time + ")");
			Logger.logError(DradebexBleClient.TAG2, "重新连接");
		}
	}
}
