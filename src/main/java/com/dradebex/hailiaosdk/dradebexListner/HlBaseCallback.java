/*
 * Shared success and failure callback pair, each receiving one string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlBaseCallback {
    public void onSuccess(String from);
    public void onFailed(String from);
}
