/*
 * Caches one service row's title, its modify and delete buttons and its nested item list, for
 * reuse across binds.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

import com.dalberen.framework.widget.CustomListview;

public class OrderServiceViewHolder {
	
	final OrderServiceAdapter adapter;
	
	TextView titleView;
	TextView modifyButton;
	TextView deleteButton;
	CustomListview itemList;

	public OrderServiceViewHolder(OrderServiceAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
