/*
 * Reports an integer status for an orgId through a single onResult method.
 */
package com.dradebex.hailiaosdk.adapter;

public interface ResultCallback {
    public void onResult(long orgId, int status);
}
