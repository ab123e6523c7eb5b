/*
 * Holds the title text, root layout and check box of one AbortReasonAdapter row, along with a
 * reference back to that adapter.
 */
package com.dalberen.framework.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AbortReasonViewHolder {
	
	final AbortReasonAdapter adapter;
	
	TextView titleView;
	RelativeLayout rootLayout;
	CheckBox checkBox;
	
	public AbortReasonViewHolder(AbortReasonAdapter adapter) { this.adapter = adapter; }
}
