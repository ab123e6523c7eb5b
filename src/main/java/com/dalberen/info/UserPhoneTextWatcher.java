/*
 * Watches the new-code field and calls modifyUserPhoneNum whenever its length becomes exactly 4.
 * The bind request therefore starts without pressing commit. Shrinking the text from five
 * characters to four starts it again.
 */
package com.dalberen.info;

import android.text.Editable;
import android.text.TextWatcher;

class UserPhoneTextWatcher implements TextWatcher {
    final UserPhoneActivity activity;

    UserPhoneTextWatcher(UserPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            activity.modifyUserPhoneNum();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
