/*
 * Disconnect result listener: success or failure, each passed one string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlDisconnectCallBack {
    public void onSuccess(String from);
    public void onFailed(String from);
}
