/*
 * Base LinearLayout for the order step panels; bindOrder does nothing here, and the step
 * subclasses override it.
 */
package com.dalberen.order.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalberen.framework.bean.OrderDetailBean;

public class OrderProcessView extends LinearLayout {
	public OrderProcessView(Context context) {
		super(context);
	}
	
	public void bindOrder(OrderDetailBean order) {
	}
}
