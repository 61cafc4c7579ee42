/*
 * Location upload parameter query result: a frequency string plus a fencing flag, or a failure
 * string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlGetLoactionUploadParamsCallback {
    public void onSuccess(String frequency,boolean fencingEnabled);
    public void onFailed(String from);
}
