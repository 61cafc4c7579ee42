/*
 * Callback interface whose one method receives an int button index.
 */
package com.dradebex.hailiaosdk.view;

public interface OnIndexSelectedListener {

    public abstract void onIndexSelected(int buttonIndex);

}
