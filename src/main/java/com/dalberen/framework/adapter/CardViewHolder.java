/*
 * Caches the type, address, account, logo and default check box views of one CardAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder {
	final CardAdapter adapter;

	TextView typeView;
	TextView addressView;
	TextView accountView;
	ImageView logoView;
	CheckBox defaultCheckBox;

	public CardViewHolder(CardAdapter adapter) {
		this.adapter = adapter;
	}
}
