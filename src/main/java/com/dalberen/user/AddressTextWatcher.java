/*
 * Keeps the submit button enabled only while the detail edit holds non-empty text, checking again
 * both during and after each change.
 */
package com.dalberen.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddressTextWatcher implements TextWatcher {
    final AddressActivity activity;

    AddressTextWatcher(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the edit itself rather than s; onTextChanged runs the same check, so the button
        // ends in the same state either way.
        if (TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }
}
