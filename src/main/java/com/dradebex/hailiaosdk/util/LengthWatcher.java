package com.dradebex.hailiaosdk.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recounts the remaining length of the limiter's EditText after every change.
 */
class LengthWatcher implements TextWatcher {

	final InputLengthLimiter limiter;

	LengthWatcher(InputLengthLimiter limiter) {
		this.limiter = limiter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			limiter.updateCounter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
