/*
 * Vertical index bar that draws the LETTERS entries in equal-height rows. A touch or drag maps its
 * y position to a row, highlights that row, shows its letter in an optional TextView and notifies
 * the listener once for each change of row. Lifting the finger clears the highlight, the
 * background and the TextView.
 */
package com.dradebex.hailiaosdk.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradebex.hailiaosdk.R;

public class SideBar extends View {
	/**
	 * The order and count of these entries set both the drawn rows and the touch mapping; there
	 * are 28.
	 */
	public static String[] LETTERS = { "+", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "#" };

	private TextView textView;
	private int selectedIndex = -1; // -1 means no letter selected

	private Paint paint = new Paint();
	private OnLetterChangedListener listener;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void clearSelection() {
		setBackgroundColor(Color.TRANSPARENT);
		selectedIndex = -1;
		invalidate();
		if (textView != null) {
			textView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int fullHeight = getHeight();
		int width = getWidth();
		// Integer row height, for example 560 px / 28 = 20 px per row.
		int letterHeight = fullHeight / LETTERS.length;
		for (int index = 0; index < LETTERS.length; index++) {
			paint.setColor(Color.BLACK);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
			if (index == selectedIndex) {
				paint.setColor(getResources().getColor(
						R.color.slidebar_backgroud));
				paint.setFakeBoldText(true);
			}
			// Centres each letter horizontally.
			float xPos = width / 2 - paint.measureText(LETTERS[index]) / 2;
			// Text is drawn on its baseline, so each letter sits at the bottom of its row; with 20
			// px rows, index 0 is drawn at y = 20.
			float yPos = letterHeight * index + letterHeight;
			canvas.drawText(LETTERS[index], xPos, yPos, paint);
			// Reset so the highlight colour and fake bold do not carry over to later rows; the
			// base settings are reapplied at the top of each pass.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelect = selectedIndex;
		final OnLetterChangedListener listener = this.listener;
		// map the touch position to a letter index
		final int currentIndex = (int) (y / getHeight() * LETTERS.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			clearSelection();
			break;
		default:
			int bakColor = getResources()
					.getColor(R.color.slidebar_backgroud);
			setBackgroundColor(bakColor);
			// The listener fires only when the row changes, not on every move event within a row.
			if (oldSelect != currentIndex) {
				// Drags past the top or bottom of the view produce indices outside the array and
				// are ignored.
				if (currentIndex >= 0 && currentIndex < LETTERS.length) {
					if (listener != null) {
						listener.onLetterChanged(LETTERS[currentIndex]);
					}

					if (textView != null) {
						textView.setText(LETTERS[currentIndex]);
						textView.setVisibility(View.VISIBLE);
					}

					selectedIndex = currentIndex;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes every event, so this view keeps receiving the move and up events
		// of the gesture.
		return true;
	}

	/**
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(
			OnLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * @param textView
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
