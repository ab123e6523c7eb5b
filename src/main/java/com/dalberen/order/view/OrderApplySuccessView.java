/*
 * Inflates order_apply_success_view, caches the title and next-step text views, and on each
 * non-null bindOrder fills the title from a resource and the next line from the order's to-do
 * text.
 */
package com.dalberen.order.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

/**
 * Panel for a successful application; the title resource is parsed as HTML, so markup in it
 * renders as styling.
 */
public class OrderApplySuccessView extends OrderProcessView {
	private TextView titleView;
	private TextView nextView;
	private OrderDetailBean orderDetail;
	
	public OrderApplySuccessView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_apply_success_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
		nextView = (TextView) rootView.findViewById(R.id.order_process_next);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		if (order != null) {
			orderDetail = order;
			
			// The resource is read and parsed again on every bind. The to-do text below is set as
			// plain text, not HTML.
			Spanned content = Html.fromHtml(getResources().getString(R.string.order_process_apply_success_title));
			titleView.setText(content);
			nextView.setText(orderDetail.getTodoText());
		}
	}
}
