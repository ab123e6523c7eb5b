/*
 * Enables the login button only when the code has exactly 6 characters and the phone has 11
 * characters starting with "1"; it never touches the verify button or shows a toast.
 */
package com.dalberen.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class VerifyCodeTextWatcher implements TextWatcher {

	final LoginActivity activity;

	VerifyCodeTextWatcher(LoginActivity act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneStr = activity.phoneInput.getText().toString();
		String codeStr = activity.verifyCodeInput.getText().toString();
		// For example, code "12345" fails on length 5, while "123456" with phone "13800000000"
		// passes both checks.
		if (TextUtils.isEmpty(codeStr) || codeStr.length() != 6) {
			activity.loginButton.setEnabled(false);
		} else {
			if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11 || !phoneStr.startsWith("1")) {
				activity.loginButton.setEnabled(false);
			}else{
				activity.loginButton.setEnabled(true);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
