/*
 * RD status result: a boolean state on success, a string on failure.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlRdStatusCallback {
    public void onSuccess(boolean RDStatus);
    public void onFailed(String from);
}
