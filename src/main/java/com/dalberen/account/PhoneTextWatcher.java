/*
 * Recomputes both button states on every edit of the phone field: onTextChanged first disables the
 * verify button, then afterTextChanged enables it only for 11 characters starting with "1" while
 * agreed is true, and enables login only when the code also has 6 characters.
 */
package com.dalberen.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;

class PhoneTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 手机号输入合法
		String phoneStr = activity.phoneInput.getText().toString();
		String codeStr = activity.verifyCodeInput.getText().toString();
		// Blankness is checked on the trimmed text but length is not, so eleven spaces are
		// rejected as blank.
		if (TextUtils.isEmpty(phoneStr.trim()) || phoneStr.length() != 11) {
			activity.verifyButton.setEnabled(false);
			activity.loginButton.setEnabled(false);
		} else {// phone legal
			if (phoneStr.startsWith("1")) {
				if(activity.agreed){
					activity.verifyButton.setEnabled(true);
				}else{
					activity.verifyButton.setEnabled(false);
				}
				//验证码输入合法
				if (TextUtils.isEmpty(codeStr) || codeStr.length() != 6) {
					activity.loginButton.setEnabled(false);
				}else{
					activity.loginButton.setEnabled(true);
				}
			}else{
				// An 11-character number that does not start with "1" shows this toast again on
				// each edit that leaves it so.
				ToastUtils.showToast(R.string.please_input_phone);
				activity.verifyButton.setEnabled(false);
				activity.loginButton.setEnabled(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.verifyButton.setEnabled(false);
	}
}
