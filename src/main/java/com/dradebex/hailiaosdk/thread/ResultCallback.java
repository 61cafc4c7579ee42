package com.dradebex.hailiaosdk.thread;

/**
 * 回调接口
 * 
 */
public interface ResultCallback {

	/**
	 * 任务结束后执行
	 * 
	 * @param ret
	 */
	void onResult(Object ret);

}
