/*
 * Callback interface whose one method receives a SlideSwitch and an int index.
 */
package com.dradebex.hailiaosdk.view;

public interface OnStateChangedListener {

    public abstract void onStateChanged(SlideSwitch slideSwitch, int index);

}
