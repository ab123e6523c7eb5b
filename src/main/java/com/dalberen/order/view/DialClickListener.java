package com.dalberen.order.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalberen.framework.widget.PhoneDialog;

/**
 * Number row of the call dialog: opens the dialer with the number, then cancels the dialog.
 */
class DialClickListener implements View.OnClickListener {

	final OrderAcceptView view;
	final String phone;
	final PhoneDialog dialog;

	DialClickListener(OrderAcceptView view, String phone, PhoneDialog dialog) {
		this.view = view;
		this.phone = phone;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		dialog.cancel();
	}
}
