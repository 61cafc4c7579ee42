/*
 * Keeps an EditText within a byte budget measured in GBK and shows the remaining budget, halved,
 * in a counter TextView. attach stores the views, registers a LengthWatcher and updates once.
 * updateCounter needs attach to have run, because the fields stay null until then.
 */
package com.dradebex.hailiaosdk.util;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

/**
 * 监听EditText文本长度
 * 
 */
public class InputLengthLimiter {

	private TextView counter;
	private int maxLength;
	private EditText editText;
	private TextWatcher watcher = new LengthWatcher(this);

	final void updateCounter() throws UnsupportedEncodingException {
		String text = editText.getText().toString();
		// GBK uses two bytes per Chinese character and one per ASCII character, so with maxLength
		// 140 and two Chinese characters len is 136 and the counter shows 68.
		int len = maxLength - text.getBytes("GBK").length;
		counter.setText(String.valueOf(len / 2));
		// Each call removes only the last character.
		if (len < 0) {
			int i = editText.getText().toString().length();
			editText.getEditableText().delete(i - 1, i);
		}
	}

	public void attach(TextView counter, int maxLength, EditText editText) {
		this.counter = counter;
		this.maxLength = maxLength;
		this.editText = editText;
		this.editText.addTextChangedListener(watcher);
		try {
			this.updateCounter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
