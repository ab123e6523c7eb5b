/*
 * Closes SignTipsActivity by calling finish on the activity it was built with, whenever the
 * attached view is clicked.
 */
package com.dalberen.welcome;

import android.view.View;

class SignTipsCloseClickListener implements View.OnClickListener {

    final SignTipsActivity activity;

    SignTipsCloseClickListener(SignTipsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
