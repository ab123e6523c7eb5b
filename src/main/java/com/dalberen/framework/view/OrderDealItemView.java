/*
 * Shows a title next to a button-styled TextView, filled from the orderDealItemAttributes title
 * and content attributes; setItemTitle and setContentText replace those texts in code.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;

public class OrderDealItemView extends RelativeLayout {

	TextView titleView;
	TextView buttonView;

	public OrderDealItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.orderDealItemAttributes);
		LayoutInflater.from(getContext()).inflate(R.layout.item_order_deal,
				this);
		titleView = (TextView) findViewById(R.id.deal_title);
		buttonView = (TextView) findViewById(R.id.deal_button);
		String title = a.getString(R.styleable.orderDealItemAttributes_title);
		String content = a.getString(R.styleable.orderDealItemAttributes_content);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// The content attribute sets buttonView, so the content and the button label are the same
		// text.
		if (!TextUtils.isEmpty(content)) {
			buttonView.setText(content);
		}
		a.recycle();
	}

	/**
	 * This writes the button label, since there is no separate content view.
	 */
	public void setContentText(String text) {
		if (buttonView != null) {
			buttonView.setText(text);
		}
	}

	public void setItemTitle(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}
}
