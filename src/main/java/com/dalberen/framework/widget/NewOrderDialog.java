/*
 * An Activity drawn with a dialog layout that asks whether to accept a new order. It reads an
 * OrderBean from the "data" extra and makes an OrderCountdown for that order. onNewIntent swaps in
 * a newly delivered order and a fresh countdown. Confirm opens OrderActivity with the order and
 * its remaining seconds, then closes this screen. Cancel only closes this screen.
 */
package com.dalberen.framework.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.BaseActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.order.OrderActivity;

/**
 * 新订单确认对话框
 */

public class NewOrderDialog extends BaseActivity implements View.OnClickListener {

	private TextView titleView;

	private TextView confirmButton;

	private TextView cancelButton;
	
	private OrderBean order;

    private OrderCountdown remainTimeHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_new_order);
        // The countdown is only made when an intent exists, and the fallback path gives a blank
        // order with no countdown.
        if (getIntent() != null) {
            order = (OrderBean) getIntent().getSerializableExtra("data");
            remainTimeHelper = new OrderCountdown(order);
        }
         else {
            order = new OrderBean();
        }
		initViews();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // When the running instance is reused, this replaces both the order and its countdown,
            // so a later confirm sends the newest order.
            order = (OrderBean) intent.getSerializableExtra("data");
            remainTimeHelper = new OrderCountdown(order);
        }
    }
	private void initViews() {

		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(R.string.dialog_confirm_accept_order);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		confirmButton.setText(R.string.dialog_confirm_accept_order_button);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		cancelButton.setText(R.string.dialog_ignore_order_button);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_confirm:
			Intent intent = new Intent();
			intent.putExtra("data", order);
			intent.setClass(NewOrderDialog.this, OrderActivity.class);
            // The remaining time is read when the button is clicked, for the current order's id,
            // so it shows how long the dialog was open.
            intent.putExtra("order_remain_time", remainTimeHelper.getRemainingSeconds(order.getOid()));
			startActivity(intent);
			// Finishing after startActivity closes this dialog screen, so back navigation does not
			// return to it.
			finish();
			break;
		case R.id.button_cancel:
			finish();
			break;

		default:
			break;
		}
	}
}
