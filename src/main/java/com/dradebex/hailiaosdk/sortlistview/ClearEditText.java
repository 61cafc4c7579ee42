/*
 * EditText that shows a clear icon as its right compound drawable while it holds text, and empties
 * the field when a touch is released over that icon. The icon is the right drawable from the
 * layout or, if there is none, a drawable looked up by name. Visibility is toggled by swapping the
 * right drawable in and out, and onTouchEvent acts only while it is present.
 */
package com.dradebex.hailiaosdk.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dradebex.hailiaosdk.ResourceHelper;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Compound drawables come back as left, top, right, bottom, so index 2 is the right one.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			int resId = ResourceHelper.getResourceId(getContext(), "drawable", "icon_emotionstore_progresscancelbtn");
			clearDrawable = getResources().getDrawable(resId);
		}
		// setCompoundDrawables draws with the bounds already set on the drawable, so bounds must
		// be set here before the icon can appear.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);

		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area is the horizontal strip the icon occupies, and the vertical
				// position is not checked; for example width 400, right padding 10 and icon width
				// 40 give x between 350 and 390.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearDrawable
							.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still reaches EditText, so focus and cursor handling continue as usual.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// On gaining focus the icon reflects the current text; on losing focus it is hidden.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the icon whenever the text is non-empty and hides it when the text becomes empty.
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
