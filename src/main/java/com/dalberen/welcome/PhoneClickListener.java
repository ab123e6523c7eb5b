/*
 * Builds a tel: URI from the activity's phoneNumber and opens the dialer with ACTION_DIAL, which
 * leaves placing the call to the user.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the customer service number.
 */
class PhoneClickListener implements View.OnClickListener {

    final CheckFailActivity activity;

    PhoneClickListener(CheckFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumber)));
    }
}
