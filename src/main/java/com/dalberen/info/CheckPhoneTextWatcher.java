/*
 * Watches the code field and calls checkVerifyCode whenever the text length becomes exactly 4. A
 * four-character code is therefore checked without pressing commit. Deleting from five characters
 * back to four triggers it again.
 */
package com.dalberen.info;

import android.text.Editable;
import android.text.TextWatcher;

class CheckPhoneTextWatcher implements TextWatcher {
    final CheckUserPhoneActivity activity;

    CheckPhoneTextWatcher(CheckUserPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            activity.checkVerifyCode();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
