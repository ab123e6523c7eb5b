/*
 * On a click, asks the input method to show the soft keyboard for whichever digit box the
 * PasswordEditText reports as current.
 */
package com.dalberen.framework.view;

import android.view.View;

class PasswordEditTextClickListener implements View.OnClickListener {
	final PasswordEditText passwordEditText;

	PasswordEditTextClickListener(PasswordEditText passwordEditText) {
		this.passwordEditText = passwordEditText;
	}

	@Override
	public void onClick(View v) {
		passwordEditText.inputMethodManager.showSoftInput(passwordEditText.getCurrentInputEditText(), 0);
	}
}
