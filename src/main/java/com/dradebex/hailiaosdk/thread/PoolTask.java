/*
 * A unit of work for the priority pool. run() calls the subclass's doWork on a worker thread and,
 * when a callback is set, posts the callback and result through one shared handler so that
 * onResult runs on that handler's looper thread. Tasks sort by priority, with lower numbers first.
 * Duplicates are matched by a flag string fixed at construction.
 */
package com.dradebex.hailiaosdk.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public abstract class PoolTask implements Comparable, Runnable {

	private ResultCallback callback;

	/**
	 * priority = 0为最高优先级
	 */
	private int priority = 3;

	/**
	 * 回调Handler
	 */
	private static Handler handler = new CallbackHandler();

	private String flag;

	public PoolTask() {

		// The flag comes from toString at construction, so a subclass that overrides toString
		// decides which tasks count as duplicates.
		this.flag = this.toString();
	}

	/**
	 * 实际任务逻辑
	 * 
	 * @return
	 */
	public abstract Object doWork();

	public String getFlag() {
		return flag;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public boolean matchesFlag(PoolTask target) {

		Log.d("ExecuteTask", this.flag + " : " + target.flag);

		if (this.flag.equals(target.flag)) {
			return true;
		}
		return false;
	}

	/**
	 * 比较优先级
	 * 
	 * @param t1
	 * @return
	 */
	public int compareByPriority(PoolTask t1) {
		// Lower numbers sort first, so the priority queue hands out priority 0 before the default
		// of 3.
		if (priority < t1.priority) {
			return -1;
		}
		if (priority > t1.priority) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compareTo(Object obj) {
		return compareByPriority((PoolTask) obj);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Object ret = doWork();
		if (callback != null) {
			// The handler is static and created when the class initializes, so it is bound to the
			// looper of the thread that first loads PoolTask.
			Message msg = handler.obtainMessage();
			msg.obj = new Object[] { callback, ret };
			handler.sendMessage(msg);
		}
	}

}
