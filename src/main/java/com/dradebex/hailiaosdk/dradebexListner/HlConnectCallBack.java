/*
 * Connection listener: connect success, disconnect and failure each receive one string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlConnectCallBack {
    public void onConnectSuccess(String from);
    public void onDisconnect(String from);
    public void onFailed(String from);
}
