/*
 * Inflates order_apply_fail_view into itself as an OrderProcessView and fills it from an
 * OrderDetailBean. bindOrder sets the fixed fail title and the order's to-do text, and keeps the
 * order. The text views are looked up once in the constructor, so bindOrder can be called again
 * for later orders.
 */
package com.dalberen.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

/**
 * Panel for a failed application: fixed title plus the order's to-do text; a null order leaves the
 * panel unchanged.
 */
public class OrderApplyFailView extends OrderProcessView implements View.OnClickListener {
	private TextView titleView;
	private TextView nextView;
	private OrderDetailBean orderDetail;
	
	public OrderApplyFailView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as root attaches the layout's views to this view, so the findViewById
		// lookups below search the inflated tree.
		View rootView = inflater.inflate(R.layout.order_apply_fail_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
		nextView = (TextView) rootView.findViewById(R.id.order_process_next);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		if (order != null) {
			orderDetail = order;
			
			titleView.setText(R.string.order_process_apply_fail_title);
			nextView.setText(orderDetail.getTodoText());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
}
