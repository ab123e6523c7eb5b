/*
 * Shows a dialog with a title and confirm and cancel buttons, and closing it also closes the
 * Activity that hosts it. The views are looked up in onCreate, so setTitle works only once the
 * dialog has been shown. Each button gets a DismissClickListener built with this dialog.
 */
package com.dalberen.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ActivityStack;

public class AddressDialog extends Dialog {

	private TextView titleView;

	private TextView confirmButton;

	private TextView cancelButton;

	public Context context;

	public AddressDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Dismissing also finishes the host through ActivityStack, but only when the dialog was
		// built with an Activity context. Any other context leaves nothing to finish.
		if (context != null && context instanceof Activity) {
			ActivityStack.getInstance().finishActivity((Activity) context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_address);
		initViews();
	}

	@Override
	public void setTitle(int titleMessage) {
		// titleView is assigned in initViews, which runs from onCreate, so this needs the dialog
		// to have been shown first.
		titleView.setText(titleMessage);
	}

}
