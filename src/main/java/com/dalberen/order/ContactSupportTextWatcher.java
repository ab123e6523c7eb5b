/*
 * Keeps the activity's submit button disabled while the watched message field is empty, checking
 * the Editable after each change.
 */
package com.dalberen.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables sending only while a message is typed.
 */
class ContactSupportTextWatcher implements TextWatcher {

	final ContactSupportActivity activity;

	ContactSupportTextWatcher(ContactSupportActivity activity) {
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
		// Only the watched field counts, so clearing the message disables sending at once.
		activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString()));
	}
}
