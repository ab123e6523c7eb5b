package com.dalberen.framework.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the title, delete, modify and detail container views of one OrderServiceMachineAdapter row.
 */
public class OrderServiceMachineViewHolder {
	final OrderServiceMachineAdapter adapter;
	
	TextView titleView;
	TextView deleteButton;
	TextView modifyButton;
	LinearLayout detailLayout;

	public OrderServiceMachineViewHolder(OrderServiceMachineAdapter adapter) { this.adapter = adapter; }
}
