/*
 * Caches the name and count text views and the add and sub buttons of one SelectServiceAdapter
 * row.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SelectServiceViewHolder {
	
	final SelectServiceAdapter adapter;
	
	TextView nameView;
	TextView countView;
	ImageView addButton;
	ImageView subButton;
	
	public SelectServiceViewHolder(SelectServiceAdapter adapter) { this.adapter = adapter; }
}
