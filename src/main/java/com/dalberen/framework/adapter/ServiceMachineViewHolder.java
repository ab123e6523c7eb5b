/*
 * Caches the title view and the LinearLayout holding the detail views of one
 * ServiceMachineItemAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceMachineViewHolder {
	
	final ServiceMachineItemAdapter adapter;
	TextView titleView;
	LinearLayout itemListView;
	
	public ServiceMachineViewHolder(ServiceMachineItemAdapter adapter) { this.adapter = adapter; }
}
