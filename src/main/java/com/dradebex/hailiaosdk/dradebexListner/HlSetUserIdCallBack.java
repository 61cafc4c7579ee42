/*
 * User id setting result: success returns the user id, failure a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSetUserIdCallBack {
    public void onSuccess(String userId);
    public void onFailed(String from);
}
