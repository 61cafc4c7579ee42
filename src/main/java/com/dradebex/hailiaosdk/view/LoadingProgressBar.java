/*
 * A ProgressBar subclass whose constructors and setVisibility only pass through to ProgressBar, so
 * it behaves like a plain ProgressBar.
 */
package com.dradebex.hailiaosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingProgressBar extends ProgressBar {

	public LoadingProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public LoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
	}
}
