package com.dalberen.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ActivityHelper;

/**
 * Two-button confirm dialog; dismissing it also finishes the host Activity.
 */
public class CustomDialog extends Dialog {

	private TextView titleView;

	private TextView confirmButton;

	private TextView cancelButton;

	public Context context;

	public CustomDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Touching outside does not close it, so the host Activity can only end through the
		// buttons or dismiss().
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(new CustomConfirmListener(this));
		cancelButton.setOnClickListener(new CustomCancelListener(this));
	}

	@Override
	public void dismiss() {
		// The window goes first; the host Activity is finished only when the context is an
		// Activity.
		super.dismiss();
		if (context != null && context instanceof Activity) {
			ActivityHelper.finishActivity((Activity) context);
		}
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
