/*
 * Submit outcome listener: success or failure, each with one string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSendSubmitCallBack {
    public void onSubmitSuccess(String from);
    public void onSubmitFailed(String from);
}
