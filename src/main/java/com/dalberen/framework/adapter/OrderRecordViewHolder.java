/*
 * Caches one record row's badge, content and time text views and its image grid, stored as the row
 * view's tag.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

import com.dalberen.framework.widget.CustomGridview;

public class OrderRecordViewHolder {
	
	final OrderRecordAdapter adapter;
	
	TextView operatorView;
	TextView contentView;
	TextView timeView;
	CustomGridview imageGrid;
	
	public OrderRecordViewHolder(OrderRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
