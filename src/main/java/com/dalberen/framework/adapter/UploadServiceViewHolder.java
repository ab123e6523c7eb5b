/*
 * Caches the title text, the tappable title layout and the detail container of one
 * UploadServiceAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UploadServiceViewHolder {
	
	final UploadServiceAdapter adapter;
	
	TextView titleView;
	RelativeLayout titleLayout;
	LinearLayout detailLayout;
	
	public UploadServiceViewHolder(UploadServiceAdapter adapter) { this.adapter = adapter; }
}
