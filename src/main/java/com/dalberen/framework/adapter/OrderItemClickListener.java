/*
 * Handles a tap on an order row: records an "order_item_click" statistics event, then opens
 * OrderActivity for a status "100" order or OrderDetailActivity for any other status.
 */
package com.dalberen.framework.adapter;

import android.content.Intent;
import android.view.View;

import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.order.OrderActivity;
import com.dalberen.order.OrderDetailActivity;

class OrderItemClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	final OrderBean order;
	
	OrderItemClickListener(OrderListAdapter adapter, OrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		StatisticsHelper.recordEvent(adapter.context, "order_item_click");
		// Status "100" passes the whole order plus the seconds its countdown has left, read from
		// the adapter; other statuses pass only the order id.
		if (order.getStatus().equals("100")) {
			Intent intent = new Intent(adapter.context, OrderActivity.class);
			intent.putExtra("data", order);
			intent.putExtra("order_remain_time", adapter.getRemainTime(order.getOid()));
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
			intent.putExtra("order_id", order.getOid());
			adapter.context.startActivity(intent);
		}
	}
	
}
