/*
 * Send listener with the same three methods as HlSendMessageCallBack: a SendMsgResult, a
 * waiting-for-receipt notice, and a failure string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.SendMsgResult;

public interface HlTobuluLogicCallBack {
    public void onSendCallBack(SendMsgResult state);
    public void onWaitingForReceipt(String from);
    public void onFailed(String from);
}
