package com.dalberen.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * submitButton is enabled only while detailEdit is non-empty. Both callbacks read detailEdit
 * itself rather than the text passed in the event.
 */
class AddressTextWatcher implements TextWatcher {
    final AddressActivity activity;

    AddressTextWatcher(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }
}
