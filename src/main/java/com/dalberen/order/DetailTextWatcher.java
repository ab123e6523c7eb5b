/*
 * After each edit of the detail field, enables submit if the detail is non-empty, or if the
 * activity reports a changed reason whose shown text differs from the "other" reason string.
 */
package com.dalberen.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalberen.R;

/**
 * Enables submit when detail is typed, or when a reason other than "other" is picked.
 */
class DetailTextWatcher implements TextWatcher {

	final AbortServiceActivity activity;

	DetailTextWatcher(AbortServiceActivity activity) {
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
		// With an empty detail, the "other" reason needs typed text, while any other changed
		// reason is enough.
		activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString()) || (activity.reasonChanged
				&& !activity.getString(R.string.order_abort_service_reason_other).equals(activity.reasonText.getText().toString())));
	}
}
