/*
 * Sound switch setting result: success or failure, each with a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

public interface HlSetSoundSwitchCallback {
    public void onSuccess(String from);
    public void onFailed(String from);
}
