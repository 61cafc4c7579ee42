/*
 * Callback for the letter a SideBar touch moves onto.
 */
package com.dradebex.hailiaosdk.sortlistview;

public interface OnLetterChangedListener {
	public void onLetterChanged(String s);
}
