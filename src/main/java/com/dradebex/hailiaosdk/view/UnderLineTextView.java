/*
 * A TextView that draws its text underlined and changes colour while pressed. It fires its click
 * as soon as it is pressed.
 */
package com.dradebex.hailiaosdk.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dradebex.hailiaosdk.R;

/**
 * 自定义下划线文本
 * 
 */
public class UnderLineTextView extends TextView {
	public UnderLineTextView(Context context, AttributeSet set) {
		super(context, set);
		// setFlags replaces the paint flags with only the underline flag instead of adding it.
		getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setTextColor(getResources().getColor(R.color.btn_unenable));
			// The click fires on ACTION_DOWN, so it fires even if the finger then slides away. The
			// colour resets on up or cancel, and returning true consumes every event.
			performClick();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setTextColor(getResources().getColor(R.color.btn_orange));
			break;
		default:
			break;
		}
		return true;
	}

}
