package com.dalberen.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalberen.framework.widget.PhoneDialog;

/**
 * Number row of the call dialog: opens the dialer with the number, then cancels the dialog.
 */
class DialClickListener implements View.OnClickListener {

    final IndexFragment fragment;
    final String phone;
    final PhoneDialog dialog;

    DialClickListener(IndexFragment fragment, String phone, PhoneDialog dialog) {
        this.fragment = fragment;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.mainActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dialog.cancel();
    }
}
