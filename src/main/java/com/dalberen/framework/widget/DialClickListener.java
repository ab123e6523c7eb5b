/*
 * Opens the dialer with the given number as a tel: URI through the PhoneDialog's context, then
 * cancels that dialog.
 */
package com.dalberen.framework.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Number row of the call dialog: opens the dialer with the number, then cancels the dialog.
 */
public class DialClickListener implements View.OnClickListener {

	final String phone;
	final PhoneDialog dialog;

	public DialClickListener(String phone, PhoneDialog dialog) {
		this.phone = phone;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the number; the user still places the call.
		dialog.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		dialog.cancel();
	}
}
