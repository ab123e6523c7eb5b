package com.dalberen.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ActivityHelper;

/**
 * Order dialog whose dismissal also finishes the host Activity.
 */
public class OrderDialog extends Dialog {

	private TextView titleView;

	private TextView contentView;

	private TextView confirmButton;

	private TextView cancelButton;

	public Context context;

	public OrderDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Outside touches are ignored, so the host Activity does not end by accident.
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.order_content);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(new OrderConfirmListener(this));
		cancelButton.setOnClickListener(new OrderCancelListener(this));
	}

	@Override
	public void dismiss() {
		// The window closes first, then the host Activity is finished if the context is one.
		super.dismiss();
		if (context != null && context instanceof Activity) {
			ActivityHelper.finishActivity((Activity) context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order);
		initViews();
	}

	/**
	 * titleView is set in onCreate, so call this only after show().
	 */
	@Override
	public void setTitle(int titleMessage) {
		titleView.setText(titleMessage);
	}

}
