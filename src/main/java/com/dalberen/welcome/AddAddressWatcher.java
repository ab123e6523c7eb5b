/*
 * Keeps AddAddressActivity's submit button enabled only while both the region text and the detail
 * text are non-empty, and rechecks this on each edit of a view it is attached to. Before each
 * change it also shows a hint toast if no region has been chosen yet.
 */
package com.dalberen.welcome;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;

class AddAddressWatcher implements TextWatcher {

    final AddAddressActivity activity;

    AddAddressWatcher(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields from the activity instead of the edited text s, so the result is the
        // same whichever view this watcher is attached to.
        if (TextUtils.isEmpty(activity.regionView.getText().toString())
                || TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // This runs before every keystroke, so typing a detail with no region picked shows the
        // hint each time.
        if(TextUtils.isEmpty(activity.regionView.getText().toString())){
            ToastUtils.showToastMessage(activity.getString(R.string.add_address_select_hint));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.regionView.getText().toString())
                || TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
        }
    }
}
