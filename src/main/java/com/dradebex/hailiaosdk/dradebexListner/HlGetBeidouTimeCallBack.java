/*
 * Time query result: success delivers the time string, failure another string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlGetBeidouTimeCallBack {
    public void onSuccess(String time);
    public void onFailed(String from);
}
