/*
 * Builds a fixed row of six single-character numeric password boxes and keeps them left to right
 * in editTexts. One box at a time is meant to be enabled. The helper classes built here are each
 * given this view to move that state, and getCurrentInputEditText and getPassword read it back.
 * Touches never reach the boxes, so the keyboard is reached only through inputMethodManager. About
 * 300 ms after construction, PasswordFocusRunnable is run on the view.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of one-digit password boxes. Only the box taking input is enabled: PasswordTextWatcher moves
 * forward, PasswordKeyListener steps back, and a tap anywhere opens the keyboard on that box.
 */
public class PasswordEditText extends LinearLayout {

	final InputMethodManager inputMethodManager;

	final List<EditText> editTexts = new ArrayList<EditText>();

	/**
	 * Number of boxes built and the length of a full password. Each box gets an equal share of the
	 * row's width through weight 1.
	 */
	final int passwordLength = 6;

	public InputListener inputListener;

	public interface InputListener {
		void onReset();

		void complete(String password);
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (int i = 0; i < passwordLength; i++) {
			EditText editText = new EditText(context);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			// LengthFilter(1) caps each box at one character, so getPassword returns at most six
			// characters.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
			editText.setGravity(Gravity.CENTER);
			// Only the first box starts enabled, so input begins at the left.
			editText.setEnabled(i == 0);
			editText.addTextChangedListener(new PasswordTextWatcher(this, editText));
			editText.setOnKeyListener(new PasswordKeyListener(this));
			editTexts.add(editText);
			addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setOnClickListener(new PasswordEditTextClickListener(this));
		postDelayed(new PasswordFocusRunnable(this), 300);
	}

	/**
	 * The boxes get no touches; every tap goes to this row's click listener.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * Returns the first enabled box. If none is enabled, the first box is returned instead of
	 * null.
	 */
	EditText getCurrentInputEditText() {
		for (EditText editText : editTexts) {
			if (editText.isEnabled()) {
				return editText;
			}
		}
		return editTexts.get(0);
	}

	/**
	 * Joins the boxes' text in order. Empty boxes add nothing, so three typed digits give a
	 * three-character string.
	 */
	String getPassword() {
		StringBuilder password = new StringBuilder();
		for (EditText editText : editTexts) {
			password.append(editText.getText());
		}
		return password.toString();
	}
}
