/*
 * Shows the apply-abort step: a single title view whose text comes from a string resource.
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

public class OrderApplyAbortView extends OrderProcessView implements View.OnClickListener {
	private TextView titleView;
	
	public OrderApplyAbortView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_apply_abort_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		// The order argument is never read, even when null; Html.fromHtml parses the resource, so
		// any markup in it renders as styled text.
		Spanned content = Html.fromHtml(getResources().getString(R.string.order_process_apply_abort_title));
		titleView.setText(content);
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
