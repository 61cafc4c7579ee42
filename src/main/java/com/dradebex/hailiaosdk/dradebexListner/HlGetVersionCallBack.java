/*
 * Version query result: the version string on success, another string on failure.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlGetVersionCallBack {
    public void onSuccess(String version);
    public void onFailed(String from);
}
