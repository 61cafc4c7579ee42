/*
 * Delivers a finished task's result on the thread whose Looper this handler was bound to, reading
 * a two-element array of callback first and result second.
 */
package com.dradebex.hailiaosdk.thread;

import android.os.Handler;
import android.os.Message;

/**
 * Task的回调Handler
 * 
 */
final class CallbackHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		Object[] objs = (Object[]) msg.obj;
		ResultCallback callback = (ResultCallback) objs[0];
		Object ret = objs[1];
		callback.onResult(ret);
	}

}
