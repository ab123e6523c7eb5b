/*
 * Caches the eleven views of one order row, filled in OrderListAdapter.getView, so a recycled row
 * is rebound without repeated findViewById lookups.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderViewHolder {
	
	final OrderListAdapter adapter;
	
	LinearLayout orderView;
	TextView nameView;
	TextView moneyTitleView;
	TextView moneyTypeView;
	TextView moneyLogoView;
	TextView moneyView;
	TextView timeView;
	TextView requestView;
	ImageView statusIcon;
	RelativeLayout contentView;
	RelativeLayout updateView;
	
	public OrderViewHolder(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
