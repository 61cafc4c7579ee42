/*
 * Turns a what-0 message into a location label from the fragment's last fix, with longitude as E
 * and latitude as N, both in degrees-minutes-seconds, then closes the loading dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.Handler;
import android.os.Message;

import com.dradebex.hailiaosdk.util.CommonUtils2;

class ChatLocationHandler extends Handler {

	ChatLocationHandler(ChatFragment fragment) {
		this.fragment = fragment;
	}

	final ChatFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				fragment.locationCheck.setText("位置(E"
						+ CommonUtils2.toDegreesMinutesSeconds(fragment.lastLocation
						.getLongitude())
						+ ",N"
						+ CommonUtils2.toDegreesMinutesSeconds(fragment.lastLocation
						.getLatitude()) + ")");
				// The dialog is dismissed only while it is showing; any other what value does
				// nothing.
				if (fragment.loadingDialog.isShowing())
					fragment.loadingDialog.dismiss();
				break;
		}
	}

}
