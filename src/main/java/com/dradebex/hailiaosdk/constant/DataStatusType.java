/*
 * Lists the states an item can be in, from queued and sent through success to several failure
 * reasons, each with a display label. getFromString resolves a state from its constant name.
 */
package com.dradebex.hailiaosdk.constant;

public enum DataStatusType {
	QUEUE("等待发送 "),
	SENT("已发送 "),
	SUCCESS("成功 "),
	FAIL_TIMEOUT("超时失败"),
	FAIL_NOBALANCE("余额不足"),
	FAIL_NOWECHAT("未绑定微信"),
	FAIL_NOHLUSER("未注册为星讯用户"),
	FAIL_UNKNOW("未知错误"),
	FAIL_SYSTEMERROR("系统维护");

 
	private String _str;

	private DataStatusType(String str) {
		this._str = str;
	}

	public String str() {
		return this._str;
	}

	public static DataStatusType getFromString(String str) {
		// The argument must not be null, because equals is called on it. It must be the exact
		// constant name such as "FAIL_TIMEOUT", not the label from str(); anything else returns
		// null.
		if (str.equals(DataStatusType.SENT.toString()))
			return DataStatusType.SENT;
		if (str.equals(DataStatusType.SUCCESS.toString()))
			return DataStatusType.SUCCESS;
		if (str.equals(DataStatusType.FAIL_TIMEOUT.toString()))
			return DataStatusType.FAIL_TIMEOUT;
		if (str.equals(DataStatusType.QUEUE.toString()))
			return DataStatusType.QUEUE;
		if (str.equals(DataStatusType.FAIL_NOBALANCE.toString()))
			return DataStatusType.FAIL_NOBALANCE;
		if (str.equals(DataStatusType.FAIL_NOWECHAT.toString()))
			return DataStatusType.FAIL_NOWECHAT;
		if (str.equals(DataStatusType.FAIL_NOHLUSER.toString()))
			return DataStatusType.FAIL_NOHLUSER;
		if (str.equals(DataStatusType.FAIL_UNKNOW.toString()))
			return DataStatusType.FAIL_UNKNOW;
		if (str.equals(DataStatusType.FAIL_SYSTEMERROR.toString()))
			return DataStatusType.FAIL_SYSTEMERROR;
		return null;
	}
}
