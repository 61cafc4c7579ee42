/*
 * Reports an SOS change outcome, failure or success, each with a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlChangeSosCallBack {
    public void onChangeSosFailed(String from);
    public void onChangeSosSuccess(String from);
}
