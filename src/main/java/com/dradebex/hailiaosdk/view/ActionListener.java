/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.dradebex.hailiaosdk.view;

public interface ActionListener {

    public abstract void onAction();

}
