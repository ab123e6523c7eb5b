/*
 * Ties the next-step button's enabled state to whether the watched code field holds any text,
 * rechecked after each edit.
 */
package com.dalberen.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the next-step button only while a code is typed.
 */
class VerifyCodeTextWatcher implements TextWatcher {

	final VerifyCodeActivity activity;

	VerifyCodeTextWatcher(VerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// There is no length or format check, so a single character enables the button.
		activity.nextStepButton.setEnabled(!TextUtils.isEmpty(s.toString()));
	}
}
