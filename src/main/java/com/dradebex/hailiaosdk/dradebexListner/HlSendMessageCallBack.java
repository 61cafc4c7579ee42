/*
 * Message send listener: a SendMsgResult, a waiting-for-receipt notice with a string, or a failure
 * string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.SendMsgResult;

public interface HlSendMessageCallBack {
	public void onSendCallBack(SendMsgResult state);
	public void onWaitingForReceipt(String from);
	public void onFailed(String from);
}
