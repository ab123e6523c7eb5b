/*
 * Twin of the part name watcher, attached to the reason field. After every edit it reads both the
 * name and reason fields from the activity and enables submit only when neither is empty.
 */
package com.dalberen.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Same rule as the part name watcher: submit is enabled only when the part name and the reason
 * both hold text.
 */
class ApplyPartReasonTextWatcher implements TextWatcher {
    final ApplyPartActivity activity;

    ApplyPartReasonTextWatcher(ApplyPartActivity activity) {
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
        // The Editable s is unused; reading both fields keeps the button in step with the name
        // field as well.
        String detail = this.activity.partReasonEdit.getText().toString();
        if (TextUtils.isEmpty(this.activity.partNameEdit.getText().toString()) || TextUtils.isEmpty(detail)) {
            this.activity.submitButton.setEnabled(false);
        } else {
            this.activity.submitButton.setEnabled(true);
        }
    }
}
