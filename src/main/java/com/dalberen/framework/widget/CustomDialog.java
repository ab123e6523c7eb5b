package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.R;

/**
 * Two-button confirm dialog; dismissing it leaves the host Activity open.
 */
public class CustomDialog extends Dialog {

	private TextView titleView;

	private TextView confirmButton;

	private TextView cancelButton;

	public Context context;

	public CustomDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Touching outside does not close it, so only the buttons or dismiss() do.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom_normal);
		initViews();
	}

	/**
	 * Valid only after show(), because titleView is assigned in onCreate.
	 */
	@Override
	public void setTitle(int titleMessage) {
		titleView.setText(titleMessage);
	}

}
