/*
 * Shows an order dialog with a title, a content area and confirm and cancel buttons. Each button
 * only dismisses, and the host Activity stays open. The views are found in onCreate, so setTitle
 * needs the dialog to have been shown.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.R;

/**
 * Order dialog; dismissing it leaves the host Activity open.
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
		// Outside touches are ignored, so only the buttons close it.
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
        // contentView is looked up together with the other views, so its reference also exists
        // only after onCreate.
        contentView = (TextView) findViewById(R.id.order_content);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order);
		initViews();
	}

	@Override
	public void setTitle(int titleMessage) {
		// titleView is assigned in initViews, which runs from onCreate on the first show.
		titleView.setText(titleMessage);
	}

}
